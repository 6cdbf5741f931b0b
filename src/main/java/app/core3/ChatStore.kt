package app.core3

/** The profile store of the session (ChatContext.store): the users records as profiles. */
typealias ChatStore = ContextBinder
