package app.sync

/** The profile area's account service, named here so that AppComponent can build it (AppComponent.services). */
typealias AccountService = app.core3.AccountService
