/*
 * Wraps the backend's HTTP API in suspend functions that return parsed JSON. Every request goes
 * through buildRequest, which adds query parameters and the session's Authorization header, and
 * then through executeRequest, which turns any non-2xx reply into an ApiException. getFullList and
 * uploadMultipart build on that same pair. A file token is cached in authToken and tokenTime and
 * guarded by tokenMutex. listenRealtime holds a server-sent-event stream open and feeds record
 * changes into the shared realtimeEvents flow.
 */
package app.sync2

import app.session.SessionHolder
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Response
import okhttp3.internal.checkOffsetAndCount
import okhttp3.internal.readBomAsCharset
import okio.ByteString.Companion.encodeUtf8
import java.util.concurrent.TimeUnit

/**
 * HTTP client with file token caching and pagination helpers.
 */
class PocketBaseClient(
    val authStore: SessionHolder
) {
    /**
     * The path is appended to this string as it stands, so every path passed in must begin with
     * "/".
     */
    val baseUrl: String = System.getProperty("couples.backend.url", "https://api.service.example")
    val httpClient = (
        OkHttpClient.Builder().apply {
            connectTimeout(10L, TimeUnit.SECONDS)
            readTimeout(60L, TimeUnit.SECONDS)
        }
    ).build()

    /**
     * The cached token and its fetch time are read and written only inside tokenMutex in
     * getFileToken, so concurrent callers share one fetch.
     */
    var authToken: String? = null
    var tokenTime = 0L
    val tokenMutex = Mutex()

    companion object {
        val JSON_MEDIA_TYPE: MediaType = "application/json; charset=utf-8".toMediaType()
        // A zero-length body with no media type, for methods such as POST that OkHttp requires to
        // carry a body even when the caller has no JSON.
        val EMPTY_BODY: RequestBody = ByteArray(0).let { bytes ->
            checkOffsetAndCount(0L, 0L, 0L)
            bytes.toRequestBody(null, 0, 0)
        }
    }

    suspend fun requestJson(
        method: String,
        path: String,
        params: Map<String, String>,
        body: JSONObject?
    ): JSONObject {
        val json = body?.toString()
        // OkHttp rejects a body on GET and requires one on POST, PUT and PATCH. So
        // requestJson("POST", p, m, null) sends an empty body, GET and DELETE without JSON send
        // none, and any method with JSON sends it.
        val requestBody: RequestBody? = when {
            json != null -> json.toRequestBody(JSON_MEDIA_TYPE)
            method == "GET" || method == "DELETE" -> null
            else -> EMPTY_BODY
        }

        val request = buildRequest(method, path, params, requestBody)
        return executeRequest(request)
    }

    /**
     * The token is reused for under 120 seconds. Fetched at now=0, a call at 119_999 returns it,
     * and one at 120_000 fetches again. The age counts from before the POST, because tokenTime
     * takes the now read at the start.
     */
    suspend fun getFileToken(): String = tokenMutex.withLock {
        val now = System.currentTimeMillis()
        authToken?.let { existing ->
            if (now - tokenTime < 120_000) return@withLock existing
        }
        val response = post("/api/files/token", null)
        val token = response.getString("token")
        authToken = token
        tokenTime = now
        token
    }

    /**
     * With batchSize null it keeps requesting pages of 500 until one comes back short. With a
     * batchSize it fetches only the first page, of that size.
     */
    suspend fun getFullList(
        collection: String,
        filter: String?,
        sort: String?,
        expand: String?,
        batchSize: Int?
    ): ArrayList<JSONObject> {
        val all = ArrayList<JSONObject>()
        var page = 1
        val perPage = batchSize ?: 500

        while (true) {
            val params = mutableMapOf(
                "perPage" to perPage.toString(),
                "page" to page.toString(),
                "skipTotal" to "1"
            )
            filter?.let { params["filter"] = it }
            sort?.let { params["sort"] = it }
            expand?.let { params["expand"] = it }

            val response = requestJson(
                method = "GET",
                path = "/api/collections/$collection/records",
                params = params,
                body = null
            )

            // A reply without "items" counts as an empty page and ends the loop. Entries that are
            // not objects are skipped.
            val items = response.optJSONArray("items") ?: JSONArray()
            for (i in 0 until items.length()) {
                items.optJSONObject(i)?.let { all.add(it) }
            }

            // With perPage 500, pages of 500, 500 and 137 items make three requests and return
            // 1137 records. A final page of exactly 500 costs one more request, which returns
            // nothing.
            if (batchSize != null || items.length() < perPage) break
            page += 1
        }

        return all
    }

    /**
     * Sends the form fields as plain parts and then the file as one part typed image/jpeg,
     * whatever the bytes are, under a random UUID boundary. The reply is handled like any JSON
     * request.
     */
    suspend fun uploadMultipart(
        method: String,
        path: String,
        formFields: Map<String, String>,
        fileFieldName: String,
        fileName: String,
        fileBytes: ByteArray
    ): JSONObject {
        val boundary = UUID.randomUUID().toString()
        val boundaryBytes = boundary.encodeUtf8()
        val formType = MultipartBody.FORM
        require(formType.type == "multipart") { "multipart != $formType" }
        val parts = formFields.mapTo(ArrayList()) { (name, value) ->
            MultipartBody.Part.createFormData(name, null, value.toRequestBody(null))
        }
        val imageType = "image/jpeg".toMediaType()
        checkOffsetAndCount(fileBytes.size.toLong(), 0L, fileBytes.size.toLong())
        parts.add(MultipartBody.Part.createFormData(fileFieldName, fileName, fileBytes.toRequestBody(imageType, 0, fileBytes.size)))
        check(parts.isNotEmpty()) { "Multipart body must have at least one part." }
        val multipartBody = MultipartBody.Builder(boundaryBytes.utf8()).setType(formType).apply { parts.forEach { addPart(it) } }.build()

        val request = buildRequest(method, path, emptyMap(), multipartBody)
        return executeRequest(request)
    }

    suspend fun post(
        path: String,
        body: JSONObject?
    ): JSONObject = requestJson("POST", path, emptyMap(), body)

    /**
     * addQueryParameter percent-encodes each name and value, so callers pass raw filter and sort
     * expressions.
     */
    fun buildRequest(
        method: String,
        path: String,
        params: Map<String, String>,
        body: RequestBody?
    ): Request {
        val urlBuilder = "$baseUrl$path".toHttpUrl().newBuilder()
        // Query names and values are percent-encoded straight into the builder's encoded query list.
        val encodeSet = " !\"#\$&'(),/:;<=>?@[]\\^`{|}~"
        params.forEach { (key, value) ->
            urlBuilder.addQueryParameter(key, value)
        }
        val url = urlBuilder.build()

        val builder = Request.Builder()
        builder.url(url)
        builder.method(method, body)

        // The header value is sent exactly as stored, with no scheme prefix added here, and it is
        // left out when the value is null.
        val auth = (authStore.rect as StateFlow<*>).value as String?
        if (auth != null) {
            builder.header("Authorization", auth)
        }

        return builder.build()
    }

    /**
     * A reply outside 200..299 throws ApiException, taking message, data and code from its JSON
     * body, or empty strings and null data when the body is not JSON. A 2xx reply with a blank or
     * unparseable body yields an empty JSONObject.
     */
    suspend fun executeRequest(request: Request): JSONObject {
        val call = httpClient.newCall(request)
        // Enqueues the call and suspends until the callback resumes; cancelling the coroutine cancels the call.
        val response = suspendCancellableCoroutine<Response> { continuation ->
            call.enqueue(ContinuationCallback(continuation, 0))
            continuation.invokeOnCancellation(CallCanceller(0, call))
        }

        return response.use {
            val code = response.code
            val text = response.body?.let { responseBody ->
                responseBody.source().use { source ->
                    val charset = responseBody.contentType()?.charset(Charsets.UTF_8) ?: Charsets.UTF_8
                    // A byte-order mark at the start of the body overrides the charset from
                    // Content-Type, which itself defaults to UTF-8.
                    source.readString(source.readBomAsCharset(charset))
                }
            } ?: ""

            if (code !in 200..299) {
                val json = runCatching { JSONObject(text) }.getOrNull()
                throw ApiException(
                    code,
                    json?.optString("message") ?: "",
                    json?.optJSONObject("data"),
                    json?.optString("code") ?: ""
                )
            }

            if (text.isBlank()) return@use JSONObject()
            runCatching { JSONObject(text) }.getOrDefault(JSONObject())
        }
    }

    /** Posts a body given as a map (lists become JSON arrays). */
    suspend fun post(path: String, body: Map<String, Any?>): JSONObject = post(path, JSONObject(body))

    /** request(path, body) is a POST; request(method, path, params, body) is requestJson. */
    suspend fun request(path: String, body: JSONObject?): JSONObject = post(path, body)

    suspend fun request(method: String, path: String, params: Map<String, String>, body: JSONObject?): JSONObject =
        requestJson(method, path, params, body)

    suspend fun listRecords(collection: String, filter: String?, sort: String?, expand: String?, batchSize: Int?) =
        getFullList(collection, filter, sort, expand, batchSize)

    /** Record changes read by listenRealtime, for the live queries of the sync engine. */
    val realtimeEvents = MutableSharedFlow<RealtimeEvent>(extraBufferCapacity = 64)

    /**
     * Reads the server-sent events of GET /api/realtime until the stream ends. PB_CONNECT carries
     * the client id, which is handed to onConnect; every other event is named after its topic
     * (a collection and "/" and a record id or "*", maybe with "?options=") and carries {action, record}.
     * Returns whether the connection was made.
     */
    suspend fun listenRealtime(onConnect: suspend (String) -> Unit): Boolean {
        // It suspends while the connection is made and then reads lines until the server closes
        // the stream. An error status throws HttpException before any event is read.
        val request = buildRequest("GET", "/api/realtime", emptyMap(), null)
        // The stream stays open while idle, so it has no read timeout.
        val call = httpClient.newBuilder().readTimeout(0L, TimeUnit.SECONDS).build().newCall(request)
        val response = suspendCancellableCoroutine<Response> { continuation ->
            call.enqueue(ContinuationCallback(continuation, 0))
            continuation.invokeOnCancellation(CallCanceller(0, call))
        }
        // This stays false unless a PB_CONNECT event arrives before the stream ends.
        var connected = false
        response.use {
            if (!response.isSuccessful) throw HttpException(response.code, response.message, null, "")
            val source = response.body!!.source()
            var event = ""
            val data = StringBuilder()
            coroutineScope {
                // Cancelling the caller closes the stream, which ends the blocking read.
                val closer = launch { try { awaitCancellation() } finally { call.cancel() } }
                while (true) {
                    // The blocking read runs on the IO dispatcher, and a null line means end of
                    // stream.
                    val line = withContext(Dispatchers.IO) { source.readUtf8Line() } ?: break
                    when {
                        // The last event name is kept until the next "event:" line replaces it.
                        // Several "data:" lines are joined with no separator, and a blank line
                        // dispatches the gathered data.
                        line.startsWith("event:") -> event = line.substring(6).trim()
                        line.startsWith("data:") -> data.append(line.substring(5).trim())
                        line.isEmpty() && data.isNotEmpty() -> {
                            val json = JSONObject(data.toString())
                            data.setLength(0)
                            if (event == "PB_CONNECT") {
                                connected = true
                                onConnect(json.getString("clientId"))
                            } else {
                                // Events with no record object are dropped, and the collection is
                                // the part of the topic before the first "/".
                                val record = json.optJSONObject("record") ?: continue
                                // MutableSharedFlow.emit returns at once when nothing is
                                // subscribed. With slow subscribers it suspends once the 64-slot
                                // buffer is full, which stalls the reading of further lines.
                                realtimeEvents.emit(RealtimeEvent(event.substringBefore('/'), json.optString("action"), record))
                            }
                        }
                    }
                }
                // Without this the closer would wait forever and coroutineScope would never return
                // after the stream ends.
                closer.cancel()
            }
        }
        return connected
    }
}
