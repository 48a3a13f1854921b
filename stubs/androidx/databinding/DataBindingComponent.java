// Stand-in for the androidx data binding runtime, which no registry serves: the component type
// that bindings pass along (this app has no binding adapters, so it is always null).
package androidx.databinding;

public interface DataBindingComponent {
}
