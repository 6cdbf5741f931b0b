package app.sync2

import coil.intercept.Interceptor
import coil.request.ImageResult

class PbFileDataSource(val client: PocketBaseClient) : Interceptor {
    override suspend fun intercept(chain: Interceptor.Chain): ImageResult {
        val req = chain.request
        val url = req.data as? String ?: return chain.proceed(req)        // data carries the pbfile:// URL
        if (!url.startsWith("pbfile://")) return chain.proceed(req)
        val parts = url.removePrefix("pbfile://").split('/', limit = 3)
        if (parts.size != 3 || parts.any { it.isEmpty() }) return chain.proceed(req)
        val (collection, recordId, filename) = parts

        // A failed token fetch does not abort the image load.
        val token = runCatching { client.getFileToken() }.getOrDefault("")
        return chain.proceed(
            req.newBuilder(req.context)
                .data("${client.baseUrl}/api/files/$collection/$recordId/$filename?token=$token")
                .memoryCacheKey(url)            // cached under its pbfile:// URL
                .diskCacheKey(url)
                .build(),
        )
    }
}
