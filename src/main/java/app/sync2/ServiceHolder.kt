package app.sync2

/** Holds the AppService whose single refresh ObserveTask waits for (AuthCoordinator's appService). */
interface ServiceHolder {
    val service: Any
}
