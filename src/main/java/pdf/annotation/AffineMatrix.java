/*
 * Holds the six coefficients a, b, c, d, e and f of a 2D affine transform in one array, in slots 0
 * to 5. It provides getters, value equality, hashing and a bracketed text form.
 */
package pdf.annotation;

public final class AffineMatrix
{
    private double[] values;

    public AffineMatrix()
    {
        // The default is the identity transform: a and d are 1, and b, c, e and f are 0.
        values = new double[]
                {
                        1.0,
                        0.0,
                        0.0,
                        1.0,
                        0.0,
                        0.0
                };
    }

    public AffineMatrix(double[] values)
    {
        if (values.length != 6)
            throw new app.bytes.util.ArgumentRangeException();
        // The given array is kept as is, not copied, so later writes by the caller change this
        // matrix.
        this.values = values;
    }

    public final double getC()
    {
        return values[2];
    }

    public final double getA()
    {
        return values[0];
    }

    public final double getB()
    {
        return values[1];
    }

    public final double getE()
    {
        return values[4];
    }

    public final double getD()
    {
        return values[3];
    }


    @Override
    public final boolean equals(Object obj)
    {
        AffineMatrix other = (AffineMatrix)app.util.hash.ValueConverter.checkedCast(obj, AffineMatrix.class);
        if (other == null)
            return super.equals(obj);
        else
            return other.getA() == getA() && other.getB() == getB() && other.getC() == getC() && other.getD() == getD() && other.getE() == getE() && other.getF() == getF();
    }


    @Override
    public final int hashCode()
    {
        int hash = 17;
        for (double v : values)
            hash = 31 * hash + Double.valueOf(v == 0.0 ? 0.0 : v).hashCode();
        return hash;
    }

    public final double getF()
    {
        return values[5];
    }


    @Override
    public final String toString()
    {
        return app.bytes.util.StringUtil.formatString("[ {0}, {1}, {2}, {3}, {4}, {5} ]",getA(), getB(), getC(), getD(), getE(), getF());
    }
}
