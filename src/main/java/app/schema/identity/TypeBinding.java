package app.schema.identity;

import app.bytes.util.Node2;

final class TypeBinding extends Node2.FlagsConverter
{
    /**
     * Registers the facet flags: one bit a facet, from length (1) to fractionDigits (2048).
     */
    TypeBinding(Class enumType, Class numberType)
    {
        super(enumType, numberType);
        addValue("None", 0L);
        addValue("length", 1L);
        addValue("minLength", 2L);
        addValue("maxLength", 4L);
        addValue("pattern", 8L);
        addValue("enumeration", 16L);
        addValue("whiteSpace", 32L);
        addValue("maxInclusive", 64L);
        addValue("maxExclusive", 128L);
        addValue("minExclusive", 256L);
        addValue("minInclusive", 512L);
        addValue("totalDigits", 1024L);
        addValue("fractionDigits", 2048L);
    }
}
