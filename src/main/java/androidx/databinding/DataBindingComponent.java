package androidx.databinding;

/**
 * The app's binding component. The binding adapters the layouts use are static methods, so no
 * adapter instance has to be handed out here.
 */
public interface DataBindingComponent {
}
