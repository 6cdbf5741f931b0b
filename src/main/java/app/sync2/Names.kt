package app.sync2

/** The backend client under its other name: one class, PocketBaseClient in ApiClient.kt. */
typealias ApiClient = PocketBaseClient

/** A failed backend call under the name its callers catch: one class, HttpException. */
typealias ApiException = HttpException

/** The live query's wait and cache-write steps under the name SyncEngine uses: one class, AuthCacheWriter. */
typealias EngineTask = AuthCacheWriter

/** Filter helpers under the name CoupleListFetcher uses: one object, SyncQueries. */
typealias Filters = SyncQueries
