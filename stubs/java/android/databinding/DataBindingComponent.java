// Stand-in for the android.databinding runtime (data binding library): the component interface the
// generated bindings pass around. This app declares no binding adapters, so it has no methods.
package android.databinding;

public interface DataBindingComponent {
}
