package androidx.databinding;

/**
 * The type of the binding adapters' component, which the data-binding compiler normally writes; the
 * app's bindings take none.
 */
public interface DataBindingComponent {
}
