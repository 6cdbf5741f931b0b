package app.sync2

import app.session.SessionHolder
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * HTTP client with file token caching and pagination helpers.
 */
class ApiClient(
    val authStore: SessionHolder
) {
    val baseUrl = "https://api.service.example"
    val httpClient = za.t_2(
        za.s_2().apply {
            w = ab.c_2.b(10L, TimeUnit.SECONDS)
            v = ab.c_2.b(60L, TimeUnit.SECONDS)
        }
    )

    var authToken: String? = null
    var tokenTime = 0L
    val tokenMutex = Mutex()

    companion object {
        val JSON_MEDIA_TYPE: za.p_2 = h5.s_2.b("application/json; charset=utf-8")
        val EMPTY_BODY: za.v_2 = ByteArray(0).let { bytes ->
            ab.c_2.c(0L, 0L, 0L)
            za.v_2(null, 0, bytes)
        }
    }

    suspend fun requestJson(
        method: String,
        path: String,
        params: Map<String, String>,
        body: JSONObject?
    ): JSONObject {
        val json = body?.toString()
        // A given body is always sent as JSON. With no body, GET and DELETE send nothing, and
        // every other method sends an empty body.
        val requestBody: h5.x_2? = when {
            json != null -> h5.w_2.a(json, JSON_MEDIA_TYPE)
            method == "GET" || method == "DELETE" -> null
            else -> EMPTY_BODY
        }

        val request = buildRequest(method, path, params, requestBody)
        return executeRequest(request)
    }

    /**
     * Cached token is reused for 120 s. The mutex makes concurrent callers wait, so only one token
     * request runs at a time. The age counts from before the request. For example, a token fetched
     * at t=0 is reused until t=119999 ms.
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

    suspend fun getFullList(
        collection: String,
        filter: String?,
        sort: String?,
        expand: String?,
        batchSize: Int?
    ): ArrayList<JSONObject> {
        val all = ArrayList<JSONObject>()
        var page = 1
        // With no batch size, pages of 500 are fetched until the records run out.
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

            // A response without "items" counts as an empty page. Entries that are not objects are
            // skipped.
            val items = response.optJSONArray("items") ?: JSONArray()
            for (i in 0 until items.length()) {
                items.optJSONObject(i)?.let { all.add(it) }
            }

            // A given batchSize fetches exactly one page. Otherwise paging stops on a short page.
            // For example, 1200 records at 500 take pages 1–3, but 1000 records take a third
            // request that returns 0.
            if (batchSize != null || items.length() < perPage) break
            page += 1
        }

        return all
    }

    suspend fun uploadMultipart(
        method: String,
        path: String,
        formFields: Map<String, String>,
        fileFieldName: String,
        fileName: String,
        fileBytes: ByteArray
    ): JSONObject {
        // A fresh random boundary is used for each upload.
        val boundary = UUID.randomUUID().toString()
        val boundaryBytes = i5.q_2.e(boundary)
        val formType = za.r_2.e
        require(formType.b == "multipart") { "multipart != $formType" }
        val parts = formFields.mapTo(ArrayList()) { (name, value) ->
            h5.u_2.a(name, null, h5.w_2.a(value, null))
        }
        val imageType = h5.s_2.b("image/jpeg")
        ab.c_2.c(fileBytes.size.toLong(), 0L, fileBytes.size.toLong())
        // The file part is always labelled image/jpeg, whatever fileName says.
        parts.add(h5.u_2.a(fileFieldName, fileName, za.v_2(imageType, fileBytes.size, fileBytes)))
        check(parts.isNotEmpty()) { "Multipart body must have at least one part." }
        val multipartBody = za.r_2(boundaryBytes, formType, ab.c_2.w(parts))

        val request = buildRequest(method, path, emptyMap(), multipartBody)
        return executeRequest(request)
    }

    suspend fun post(
        path: String,
        body: JSONObject?
    ): JSONObject = requestJson("POST", path, emptyMap(), body)

    fun buildRequest(
        method: String,
        path: String,
        params: Map<String, String>,
        body: h5.x_2?
    ): g4.a_2 {
        val urlBuilder = za.m_2().apply { c(null, "$baseUrl$path") }.a().f()
        // Query names and values are percent-encoded straight into the builder's encoded query list.
        val encodeSet = " !\"#\$&'(),/:;<=>?@[]\\^`{|}~"
        // Each parameter adds its encoded name and then its value, so the list alternates name and
        // value.
        params.forEach { (key, value) ->
            if (urlBuilder.g == null) {
                urlBuilder.g = ArrayList()
            }
            urlBuilder.g!!.add(za.b_2.b(key, 0, 0, encodeSet, 219))
            urlBuilder.g!!.add(za.b_2.b(value, 0, 0, encodeSet, 219))
        }
        val url = urlBuilder.a()

        val builder = androidx.lifecycle.y0_2()
        builder.c = url
        builder.g(method, body)

        // The stored value is sent as-is. The header is left out when it is null.
        val auth = (authStore.rect as ta.y_2).b.value as String?
        if (auth != null) {
            builder.f("Authorization", auth)
        }

        return builder.c()
    }

    suspend fun executeRequest(request: g4.a_2): JSONObject {
        val call = db.j(httpClient, request)
        // Enqueues the call and suspends until the callback resumes; cancelling the coroutine cancels the call.
        val response = suspendCancellableCoroutine<za.x_2> { continuation ->
            call.e(ContinuationCallback(continuation, 0))
            continuation.invokeOnCancellation(CallCanceller(0, call))
        }

        return response.use {
            val code = response.e
            // A missing response body reads as "".
            val text = response.h?.let { responseBody ->
                responseBody.i().use { source ->
                    val charset = responseBody.c()?.a(oa.a_2.a) ?: oa.a_2.a
                    source.I(ab.c_2.r(source, charset))
                }
            } ?: ""

            // For non-2xx codes, message, data and code come from the JSON body. An unparseable
            // body gives empty strings and null data.
            if (code !in 200..299) {
                val json = runCatching { JSONObject(text) }.getOrNull()
                throw ApiException(
                    code,
                    json?.optString("message") ?: "",
                    json?.optJSONObject("data"),
                    json?.optString("code") ?: ""
                )
            }

            if (oa.g_2.v(text)) return@use JSONObject()
            // A 2xx body that is not a JSON object yields an empty object instead of throwing.
            runCatching { JSONObject(text) }.getOrDefault(JSONObject())
        }
    }
}
