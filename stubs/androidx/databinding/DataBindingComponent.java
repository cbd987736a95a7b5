// Stand-in for androidx.databinding.DataBindingComponent, which the data-binding compiler
// generates per app; this app declares no instance binding adapters, so it has no members.
package androidx.databinding;

/** Holds the instance binding adapters of an app; the bindings here use static adapters only. */
public interface DataBindingComponent {
}
