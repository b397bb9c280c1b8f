package androidx.databinding;

/**
 * Left to the app by the data-binding runtime (its AAR strips it): the data-binding compiler, which does not run
 * here, would list binding-adapter instance getters in it. The tree's adapters are all static, so it is empty.
 */
public interface DataBindingComponent {
}
