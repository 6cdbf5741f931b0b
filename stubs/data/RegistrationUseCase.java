// Stand-in for the push SDK's register-for-pushes use case (data.RegistrationUseCase in
// app/push/ComponentFactory.java). Classes of other areas that are not in the build yet are taken as Object.
package data;

public final class RegistrationUseCase {
    public RegistrationUseCase(Object tokenAction) {
    }
}
