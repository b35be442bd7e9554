/*
 * Base for REST calls, where subclasses supply method, path and authorization and may add
 * parameters, a body and headers. execute builds the HttpRequest through createRequest, sends it
 * with HttpHelper and wraps the reply in a RestResult, which typed subclasses rewrap into their
 * own result classes.
 */
package com.espressif.recorder_res.request.rest

import androidx.core.os.LocaleListCompat

import com.espressif.recorder_res.config.AppConfig
import com.espressif.recorder_res.request.BaseRequest
import com.github.brabeza.http.HttpHelper
import com.github.brabeza.http.HttpMethod
import com.github.brabeza.http.HttpRequest

abstract class RestRequest : BaseRequest {

    /**
     * Only values above zero are set on the request; the default -1 and 0 are skipped.
     */
    var readTimeout = -1

    protected open fun getRequestParams(): Map<String, String>? {
        return null
    }

    protected open fun getRequestBody(): ByteArray? {
        return null
    }

    protected open fun getRequestHeaders(): Map<String, String>? {
        return null
    }

    override fun execute(): RestResult {
        val request = createRequest()
        return RestResult(HttpHelper.request(getMethod(), request))
    }

    protected open fun createRequest(): HttpRequest {
        // Plain concatenation, so the path is appended to BaseUrl unchanged, as with
        // "/user/commodity/order".
        val url = BaseUrl + getPath()

        val body = getRequestBody()
        val params = getRequestParams()
        val headers = getRequestHeaders()
        val readTimeout = this.readTimeout

        val request = HttpRequest(url, body)
        if (readTimeout > 0) {
            request.setReadTimeout(readTimeout)
        }
        params?.forEach { (key, value) ->
            request.setParameter(key, value)
        }
        val authorization = getAuthorization()
        if (!authorization.isNullOrEmpty()) {
            request.setHeader("Authorization", authorization)
        }
        // Content-Type is set only for a non-empty body, so GET requests without a body carry
        // none.
        if (body != null && body.isNotEmpty()) {
            request.setHeader("Content-Type", "application/json")
        }
        val current = LocaleListCompat.getDefault()
        if (!current.isEmpty) {
            // Only the first preferred locale is sent, as a BCP 47 tag such as "en-US".
            val locale = current[0]
            if (locale != null) {
                val language = locale.toLanguageTag()
                request.setHeader("Accept-Language", language)
            }
        }
        // Subclass headers are applied after the defaults above.
        headers?.forEach { (key, value) ->
            request.setHeader(key, value)
        }
        return request
    }

    companion object {
        const val BaseUrl = AppConfig.baseUrl
    }

    protected abstract fun getMethod(): HttpMethod

    protected abstract fun getPath(): String

    protected abstract fun getAuthorization(): String?
}
