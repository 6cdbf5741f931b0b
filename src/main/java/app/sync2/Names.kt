package app.sync2

/** The backend client under its other name: one class, PocketBaseClient in ApiClient.kt. */
typealias ApiClient = PocketBaseClient

/** A failed backend call under the name its callers catch: one class, HttpException. */
typealias ApiException = HttpException
