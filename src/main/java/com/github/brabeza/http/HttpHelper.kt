/*
 * Sends one HTTP(S) request through HttpURLConnection and reads the whole response into memory.
 * request builds the final url with urlOf, applies method, timeouts, headers and an optional body,
 * then gathers status, headers and body bytes into an HttpResponse.
 */
package com.github.brabeza.http

import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * <p>Description: 用HttpURLConnection发送http(s)请求。</p>
 */
object HttpHelper {
    private const val ConnectTimeout = 15000

    /**
     * Sends the request and reads the whole response. It never throws: an I/O failure comes back
     * as a response with code -1 carrying the exception in error.
     */
    fun request(method: HttpMethod, request: HttpRequest): HttpResponse {
        var connection: HttpURLConnection? = null
        return try {
            // Declared outside the try so finally can disconnect even a connection that failed
            // midway.
            connection = URL(urlOf(request)).openConnection() as HttpURLConnection
            connection.requestMethod = method.name
            connection.connectTimeout = ConnectTimeout
            if (request.readTimeout > 0) {
                connection.readTimeout = request.readTimeout
            }
            request.headers.forEach { (key, value) -> connection.setRequestProperty(key, value) }
            val body = request.body
            if (body != null && body.isNotEmpty()) {
                connection.doOutput = true
                // Fixed-length mode sends Content-Length and streams the body instead of buffering
                // it; a null or empty body skips output entirely.
                connection.setFixedLengthStreamingMode(body.size)
                connection.outputStream.use { it.write(body) }
            }
            val code = connection.responseCode
            val headers = LinkedHashMap<String, String>()
            // HttpURLConnection lists the status line under a null key, which is skipped; repeated
            // headers are joined with ", ".
            connection.headerFields.forEach { (key, values) ->
                if (key != null) {
                    headers[key] = values.joinToString(", ")
                }
            }
            // For codes of 400 and up inputStream throws, so the body comes from errorStream,
            // which may be null and then leaves data null.
            val stream = if (code >= 400) connection.errorStream else connection.inputStream
            val data = stream?.use { it.readBytes() }
            HttpResponse(code, connection.responseMessage ?: "", headers, data)
        } catch (e: Exception) {
            HttpResponse(-1, e.message ?: e.javaClass.name, emptyMap(), null, e)
        } finally {
            connection?.disconnect()
        }
    }

    private fun urlOf(request: HttpRequest): String {
        if (request.parameters.isEmpty()) {
            return request.url
        }
        val query = request.parameters.entries.joinToString("&") { (key, value) ->
            URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode(value, "UTF-8")
        }
        // E.g. a url without '?' and parameters a=1 and b="x y" gives url?a=1&b=x+y.
        return request.url + (if (request.url.contains('?')) "&" else "?") + query
    }
}
