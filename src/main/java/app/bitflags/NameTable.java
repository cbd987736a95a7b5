/*
 * Builds the name table for a flags enum by registering 23 named values with the inherited flags
 * converter in its constructor. NoError is 0 and each other name gets its own single bit, so no
 * two names share a bit.
 */
package app.bitflags;

import app.bytes.util.Node2;

final class NameTable extends Node2.FlagsConverter {

    NameTable(Class<?> enumType, Class<? extends Number> valueType) {
        super(enumType, valueType);
        // Zero is the only non-bit value and stands for no flag set.
        addValue("NoError", 0L);
        addValue("NotTimeValid", 1L);
        addValue("NotTimeNested", 2L);
        addValue("Revoked", 4L);
        addValue("NotSignatureValid", 8L);
        addValue("NotValidForUsage", 16L);
        addValue("UntrustedRoot", 32L);
        addValue("RevocationStatusUnknown", 64L);
        addValue("Cyclic", 128L);
        addValue("InvalidExtension", 256L);
        addValue("InvalidPolicyConstraints", 512L);
        addValue("InvalidBasicConstraints", 1024L);
        addValue("InvalidNameConstraints", 2048L);
        addValue("HasNotSupportedNameConstraint", 4096L);
        addValue("HasNotDefinedNameConstraint", 8192L);
        addValue("HasNotPermittedNameConstraint", 16384L);
        addValue("HasExcludedNameConstraint", 32768L);
        addValue("PartialChain", 65536L);
        // The values from NotTimeValid through CtlNotValidForUsage are consecutive powers of two,
        // from 1 up to 524288.
        addValue("CtlNotTimeValid", 131072L);
        addValue("CtlNotSignatureValid", 262144L);
        addValue("CtlNotValidForUsage", 524288L);
        // The sequence jumps from 524288 to 16777216, so no name here uses the bits with values
        // 1048576 through 8388608.
        addValue("OfflineRevocation", 16777216L);
        addValue("NoIssuanceChainPolicy", 33554432L);
    }
}
