/*
 * Stand-in for androidx.databinding:databinding-runtime (an AAR the registry here does not serve):
 * the type of the object that supplies binding-adapter instances to bindings.
 */
package androidx.databinding;

/**
 * Supplies instances of binding adapters to the bindings. The app declares no binding adapters,
 * so the interface has no methods.
 */
public interface DataBindingComponent {
}
