// Stand-in for the push SDK's network client as client/mode/ClientModeSync.kt names it (viewmodel.CycleViewModel; not
// the app's cycle view model, which is app.calendar2.CycleViewModel): it holds the registration use case.
package viewmodel;

public final class CycleViewModel {
    public final Object useCase;

    public CycleViewModel(Object useCase) {
        this.useCase = useCase;
    }
}
