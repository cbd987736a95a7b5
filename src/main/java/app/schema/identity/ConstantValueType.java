/*
 * A value type whose variety is 0, cardinality 31 and validation flags 1.
 */
package app.schema.identity;

class ConstantValueType extends ValueTypeBase
{
	ConstantValueType()
	{
		validationFlags = 1;
	}
    @Override
	public int getVariety()
	{
		return 0;
	}

	@Override
	public int getCardinality()
	{
		return 31;
	}
}
