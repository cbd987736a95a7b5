package app.pdf.core.font.encoding;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The predefined CMaps of the PDF format (ISO 32000-1, 9.7.5.2) and the CJK character collections
 * (registry-ordering) they belong to.
 */
public final class EncodingRegistry {
    private static final EncodingRegistry instance = new EncodingRegistry();

    private final Set<String> names = new HashSet<String>(Arrays.asList(
            // Chinese (simplified)
            "GB-EUC-H", "GB-EUC-V", "GBpc-EUC-H", "GBpc-EUC-V", "GBK-EUC-H", "GBK-EUC-V",
            "GBKp-EUC-H", "GBKp-EUC-V", "GBK2K-H", "GBK2K-V", "UniGB-UCS2-H", "UniGB-UCS2-V",
            "UniGB-UTF16-H", "UniGB-UTF16-V",
            // Chinese (traditional)
            "B5pc-H", "B5pc-V", "HKscs-B5-H", "HKscs-B5-V", "ETen-B5-H", "ETen-B5-V", "ETenms-B5-H",
            "ETenms-B5-V", "CNS-EUC-H", "CNS-EUC-V", "UniCNS-UCS2-H", "UniCNS-UCS2-V",
            "UniCNS-UTF16-H", "UniCNS-UTF16-V",
            // Japanese
            "83pv-RKSJ-H", "90ms-RKSJ-H", "90ms-RKSJ-V", "90msp-RKSJ-H", "90msp-RKSJ-V",
            "90pv-RKSJ-H", "Add-RKSJ-H", "Add-RKSJ-V", "EUC-H", "EUC-V", "Ext-RKSJ-H", "Ext-RKSJ-V",
            "H", "V", "UniJIS-UCS2-H", "UniJIS-UCS2-V", "UniJIS-UCS2-HW-H", "UniJIS-UCS2-HW-V",
            "UniJIS-UTF16-H", "UniJIS-UTF16-V",
            // Korean
            "KSC-EUC-H", "KSC-EUC-V", "KSCms-UHC-H", "KSCms-UHC-V", "KSCms-UHC-HW-H",
            "KSCms-UHC-HW-V", "KSCpc-EUC-H", "UniKS-UCS2-H", "UniKS-UCS2-V", "UniKS-UTF16-H",
            "UniKS-UTF16-V",
            // Generic
            "Identity-H", "Identity-V"));

    private final Set<String> collections = new HashSet<String>(Arrays.asList(
            "Adobe-GB1", "Adobe-CNS1", "Adobe-Japan1", "Adobe-Korea1"));

    private EncodingRegistry() {
    }

    public static EncodingRegistry getInstance() {
        return instance;
    }

    /**
     * Whether name is a predefined CMap, such as "Identity-H" or "UniJIS-UCS2-H".
     */
    public boolean containsName(String name) {
        return this.names.contains(name);
    }

    /**
     * Whether name is a predefined character collection, written registry-ordering, such as
     * "Adobe-Japan1".
     */
    public boolean containsCollection(String name) {
        return this.collections.contains(name);
    }
}
