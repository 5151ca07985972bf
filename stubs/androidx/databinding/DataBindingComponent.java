/*
 * Stand-in for androidx.databinding:databinding-runtime, which no registry serves: the
 * component interface that generated bindings receive. Nothing here binds custom adapters.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
