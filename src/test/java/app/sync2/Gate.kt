/*
 * Forwards each accepted loopback connection to the target port, with one copying thread per
 * direction. open is read by the accept thread and set by shut and reopen. sockets holds every
 * piped socket so that shut can close them.
 */
package app.sync2

import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

/** A loopback port in front of the backend stand-in; while shut, it cuts open connections and refuses new ones (the server is down). */
class Gate(private val targetPort: Int) {
    @Volatile private var open = true
    private val sockets = CopyOnWriteArrayList<Socket>()
    /**
     * Port 0 picks a free port; the listener is bound to loopback only, with a backlog of 50.
     */
    private val listener = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
    val url = "http://127.0.0.1:" + listener.localPort

    init {
        thread(isDaemon = true) {
            while (!listener.isClosed) {
                // accept throws once close has shut the listener, which ends the loop.
                val client = runCatching { listener.accept() }.getOrNull() ?: break
                // While shut, a new connection is accepted and closed at once, so the client sees
                // a dropped connection rather than a hang.
                if (!open) {
                    client.close()
                    continue
                }
                val target = Socket(InetAddress.getLoopbackAddress(), targetPort)
                sockets += listOf(client, target)
                pipe(client, target)
                pipe(target, client)
            }
        }
    }

    /**
     * When either direction ends or fails, both sockets are closed, which also ends the opposite
     * pipe.
     */
    private fun pipe(from: Socket, to: Socket) = thread(isDaemon = true) {
        runCatching { from.getInputStream().copyTo(to.getOutputStream()) }
        runCatching { from.close() }
        runCatching { to.close() }
    }

    fun shut() {
        open = false
        sockets.forEach { runCatching { it.close() } }
        sockets.clear()
    }

    fun reopen() {
        open = true
    }

    fun close() {
        shut()
        listener.close()
    }
}
