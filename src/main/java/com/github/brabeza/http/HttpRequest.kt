package com.github.brabeza.http

/**
 * <p>Description: http请求消息。</p>
 *
 * @param[url] 请求地址，不含查询参数。
 * @param[body] 消息体。
 */
class HttpRequest(val url: String, override val body: ByteArray? = null) : HttpEntity() {

    override val headers = LinkedHashMap<String, String>()

    /** Query parameters, appended to the url URL-encoded in the order they were set. */
    val parameters = LinkedHashMap<String, String>()

    /** Read timeout in milliseconds; 0 or less keeps the connection's default. */
    var readTimeout = 0
        private set

    fun setReadTimeout(timeout: Int) {
        readTimeout = timeout
    }

    fun setParameter(key: String, value: String) {
        parameters[key] = value
    }

    fun setHeader(key: String, value: String) {
        headers[key] = value
    }
}
