package app.screen

/** The consent gate's view model, as BackgroundTask kind 10 names it. */
typealias ConsentController = app.consent.ConsentState
