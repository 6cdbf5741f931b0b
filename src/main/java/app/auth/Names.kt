package app.auth

/** What the sign-in tasks (CreateAccount, RegisterUser, SendPasswordReset) work with: the sign-in screen's view model. */
typealias ServiceLocator = AuthViewModel
