// Stand-in for DataStore 1.0's single-process store core (the served DataStore 1.1 keeps it internal), joined to the
// first commit's copy of its other parts: the file lazy (app/core/DispatchLambda.java kind 0, which keeps the active
// files in INSTANCES under the INSTANCE lock), the message handler and data flow (app/core/StateObserver.kt), the
// initializer api (app/core/DataStoreInitializer.kt) and the frames of initialize, loadData, refreshData and process
// (MachineStepE/F/G, SuspendingStoreContinuation). Reads and writes go through the real library's Serializer.
package app.core

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.Serializer
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.completeWith
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class DataStoreImpl<T>(
    @JvmField val produceFile: () -> File,
    private val serializer: Serializer<T>,
    initTasksList: List<suspend (api: DataStoreInitializer<T>) -> Unit>,
    scope: CoroutineScope,
) : DataStore<T> {

    private val file: File by lazy { DispatchLambda(0, this).invoke() as File }

    /** The store's state: uninitialized, the data read or written last, a failed read, or closed. */
    val downstreamFlow = MutableStateFlow<State<T>>(UnInitialized)

    private var initTasks: List<suspend (api: DataStoreInitializer<T>) -> Unit>? = initTasksList.toList()

    /** Serves the read and update messages one at a time (StateObserver.onMessage). */
    internal val observer = StateObserver(this)
    val actor = MessageActor(scope, observer.onMessage)

    override val data: Flow<T> get() = observer.data

    override suspend fun updateData(transform: suspend (t: T) -> T): T {
        val ack = CompletableDeferred<T>()
        actor.offer(Message.Update(transform, ack, downstreamFlow.value, coroutineContext))
        return ack.await()
    }

    /** Answers an update: transforms and writes the current data, reading it first if no read has succeeded. */
    suspend fun handleUpdate(update: Message.Update<T>) {
        update.ack.completeWith(runCatching {
            when (val current = downstreamFlow.value) {
                is Data -> transformAndWrite(update.transform, update.callerContext)
                is ReadException, is UnInitialized -> {
                    if (current === update.lastState) {
                        readAndInitOrPropagateFailure()
                        transformAndWrite(update.transform, update.callerContext)
                    } else {
                        throw (current as ReadException).readException
                    }
                }
                is Final -> throw current.finalException
            }
        })
    }

    private suspend fun readAndInitOrPropagateFailure() {
        try {
            readAndInit()
        } catch (e: Throwable) {
            downstreamFlow.value = ReadException(e)
            throw e
        }
    }

    /** Reads the file, lets each init task update the data through a DataStoreInitializer, then publishes it. */
    suspend fun readAndInit() {
        check(downstreamFlow.value == UnInitialized || downstreamFlow.value is ReadException)
        val updateLock = Mutex()
        val initData = Ref.ObjectRef<T>().apply { element = refreshData() }
        val initFinished = Ref.BooleanRef()
        val api = DataStoreInitializer(updateLock, initFinished, initData, this)
        initTasks?.forEach { it(api) }
        initTasks = null
        updateLock.withLock { initFinished.element = true }
        downstreamFlow.value = Data(initData.element, initData.element.hashCode())
    }

    /** readAndInit under the name its frame (MachineStepE) re-enters. */
    suspend fun initialize() = readAndInit()

    /** The file's data, or the serializer's default while there is no file. */
    suspend fun loadData(): T = try {
        FileInputStream(file).use { serializer.readFrom(it) }
    } catch (e: FileNotFoundException) {
        if (file.exists()) throw e
        serializer.defaultValue
    }

    /** loadData; a corrupt file is replaced by the serializer's default. */
    suspend fun refreshData(): T = try {
        loadData()
    } catch (e: CorruptionException) {
        val replacement = serializer.defaultValue
        writeData(replacement)
        replacement
    }

    private suspend fun transformAndWrite(transform: suspend (t: T) -> T, callerContext: CoroutineContext): T {
        val current = downstreamFlow.value as Data<T>
        val newData = withContext(callerContext) { transform(current.value) }
        return if (current.value == newData) {
            current.value
        } else {
            writeData(newData)
            downstreamFlow.value = Data(newData, newData.hashCode())
            newData
        }
    }

    /** Writes to a scratch file beside the store's, then renames it over the store's file. */
    suspend fun writeData(newData: T) {
        file.parentFile?.mkdirs()
        val scratch = File(file.absolutePath + ".tmp")
        try {
            FileOutputStream(scratch).use { stream ->
                serializer.writeTo(newData, stream)
                stream.fd.sync()
            }
            if (!scratch.renameTo(file)) {
                throw IOException("Unable to rename $scratch. This likely means that there are multiple instances of DataStore for this file. Ensure that you are only creating a single instance of datastore for this file.")
            }
        } catch (e: IOException) {
            if (scratch.exists()) scratch.delete()
            throw e
        }
    }

    companion object {
        /** The lock over INSTANCES, the absolute paths of the files that have an active store. */
        @JvmField val INSTANCE = Any()
        @JvmField val INSTANCES = LinkedHashSet<String>()

        /** handleUpdate under the static form its frame (SuspendingStoreContinuation) re-enters. */
        @JvmStatic
        suspend fun <T> process(store: DataStoreImpl<T>, update: Message.Update<T>) = store.handleUpdate(update)
    }
}

/** Hands each offered message to [consume], one at a time, in order. */
class MessageActor<M>(scope: CoroutineScope, consume: suspend (M) -> Unit) {
    private val messages = Channel<M>(Channel.UNLIMITED)

    init {
        scope.launch { for (message in messages) consume(message) }
    }

    fun offer(message: M) {
        messages.trySend(message).getOrThrow()
    }
}

/** What the store holds: nothing read yet, data, a failed read, or closed for good. */
sealed class State<out T>

object UnInitialized : State<Nothing>()

class Data<T>(val value: T, val hashCode: Int) : State<T>()

class ReadException<T>(val readException: Throwable) : State<T>()

class Final<T>(val finalException: Throwable) : State<T>()

/** The messages the store's actor serves: a read request, or an update with its answer. */
sealed class Message<T> {
    abstract val lastState: State<T>?

    class Read<T>(override val lastState: State<T>?) : Message<T>()

    class Update<T>(
        val transform: suspend (t: T) -> T,
        val ack: CompletableDeferred<T>,
        override val lastState: State<T>?,
        val callerContext: CoroutineContext,
    ) : Message<T>()
}
