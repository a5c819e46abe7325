// Stands in for the Android data-binding runtime library (com.android.databinding:library): the
// component interface the data-binding compiler generates. No instance binding adapters are used,
// so it has no getters.
package android.databinding;

public interface DataBindingComponent {
}
