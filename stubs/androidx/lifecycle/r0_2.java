// Stand-in for lifecycle's factory of the saved-state handles holder (the initializer factory inside
// SavedStateHandleSupport.savedStateHandlesVM, which has no public twin): app/core/DispatchLambda.java case 1 asks a
// ViewModelProvider with it for the SavedStateHandlesVM.
package androidx.lifecycle;

public final class r0_2 implements ViewModelProvider.Factory {
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new SavedStateHandlesVM();
    }
}
