package app.pdf.security.compare;

/**
 * An RGB colour as an outline item holds it (its C entry): red, green and blue from 0 to 1.
 */
public final class OrderedKey {
    private final double red;
    private final double green;
    private final double blue;

    public OrderedKey(double red, double green, double blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public double getRed() {
        return red;
    }

    public double getGreen() {
        return green;
    }

    public double getBlue() {
        return blue;
    }
}
