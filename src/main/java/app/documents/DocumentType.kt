package app.documents

/** The consent documents the consent gate accepts (BackgroundTask kind 10). */
typealias DocumentType = app.cycle.ConsentKind
