package androidx.databinding;

/**
 * The component data binding hands to the bindings. It is empty: every binding adapter of the app
 * is static.
 */
public interface DataBindingComponent {
}
