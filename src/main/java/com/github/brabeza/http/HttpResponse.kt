/*
 * Holds one HTTP response's status code, message, headers, optional body and optional error. It
 * renders them either as a one-line summary or as text laid out like a raw response.
 */
package com.github.brabeza.http

/**
 * <p>Description: http响应消息。</p>
 *
 * @param[code] 响应码。
 * @param[message] 响应信息。
 * @param[headers] 消息头。
 * @param[body] 消息体。
 * @param[error] 异常信息。
 */
open class HttpResponse(val code: Int, val message: String, override val headers: Map<String, String>, override val body: ByteArray? = null, val error: Exception? = null) : HttpEntity() {

    override fun toString(): String {

        // The body appears only as its byte count, which is 0 when it is null.
        return "code:" + code + ", message:" + message + ", headers:" + headers + ", body size:" + (body?.size ?: 0) + ", error:" + error?.localizedMessage
    }

    open fun formatString(): String {
        val sb = StringBuilder()
        // The status line, each header line and the blank separator line end with CRLF, as in an
        // HTTP message.
        sb.append(code).append(" ").append(message).append("\r\n")
        for ((key, value) in headers) {
            sb.append(key).append(": ").append(value).append("\r\n")
        }
        sb.append("\r\n")
        if (body != null) {
            sb.append(contentText)
        }
        if (error != null) {
            sb.append(error.stackTraceToString())
        }
        return sb.toString()
    }

}
