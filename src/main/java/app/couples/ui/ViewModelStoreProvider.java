/*
 * Each time it is invoked, it supplies either the ViewModelStore of a lazily provided owner (mode
 * 0) or that owner's default CreationExtras (any other mode), as a no-argument function.
 */
package app.couples.ui;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;

public final class ViewModelStoreProvider extends Lambda implements Function0 {

    // 0 provides the owner's store, otherwise its default creation extras
    public final int mode;
    /**
     * Resolved with getValue only inside invoke, so the owner is not created when this provider is
     * built.
     */
    public final Object ownerLazy;

    public ViewModelStoreProvider(Lazy lazy, int mode) {
        super(0);
        this.mode = mode;
        this.ownerLazy = lazy;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return ((ViewModelStoreOwner) ((Lazy) this.ownerLazy).getValue()).getViewModelStore();
            default:
                ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) ((Lazy) this.ownerLazy).getValue();
                // An owner without a default factory gets CreationExtras.Empty instead of causing
                // a failure.
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner : null;
                return hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
        }
    }
}
