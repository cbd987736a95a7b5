// Stand-in for androidx.databinding.library.baseAdapters.BR of databinding-adapters (not served).
package androidx.databinding.library.baseAdapters;

/** Binding property ids of the adapters library: only the "all properties" id. */
public class BR {
    public static final int _all = 0;
}
