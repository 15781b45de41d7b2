/*
 * Adds fixed headers to every outgoing request. When the server answers with gzip encoding, it
 * swaps the response body for the decompressed text, so later layers such as the Gson converter
 * read plain JSON.
 */
package app.iap

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import okio.GzipSource
import okio.buffer

class GzipHeaderInterceptor(private val packageName: String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        request = request.newBuilder()
            .addHeader("Accept-Encoding", "zip, deflate, sdch")
            .addHeader("User-Agent", "SampleCo/3.0 ${packageName.replace(".", "_")}")
            .addHeader("Content-Encoding", "gzip")
            .build()

        val response = chain.proceed(request)
        if (isGzipped(response)) {
            // When there is no body there is nothing to unzip, so the response passes through
            // unchanged.
            response.body ?: return response
            val oldBody = response.body!!
            // Replace the gzip body with its decompressed text
            val newBody = GzipSource(oldBody.source()).buffer().readUtf8()
            // The encoding and length headers are dropped because they describe the compressed
            // bytes, not the new text body.
            return response.newBuilder()
                .headers(response.headers.newBuilder()
                    .removeAll("Content-Encoding")
                    .removeAll("Content-Length")
                    .build())
                .body(ResponseBody.create(oldBody.contentType(), newBody))
                .message(response.message)
                .build()
        }
        return response
    }

    /**
     * The match is exact and case-sensitive, so a value such as "GZIP" leaves the body untouched.
     */
    private fun isGzipped(response: Response): Boolean =
        "gzip" == response.header("Content-Encoding")
}
