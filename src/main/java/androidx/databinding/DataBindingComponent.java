package androidx.databinding;

/**
 * The app's data-binding component. The layouts' binding adapters are all static, so it names no
 * adapter instance.
 */
public interface DataBindingComponent {
}
