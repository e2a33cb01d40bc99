package androidx.databinding;

/**
 * The component interface the data binding compiler generates for each app. It lists a getter
 * for every class that declares instance (non-static) binding adapters. This app's bindings use
 * only static adapters, so the interface has no methods; bindings receive null or a component
 * set through DataBindingUtil.setDefaultComponent.
 */
public interface DataBindingComponent {
}
