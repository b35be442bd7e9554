package com.github.brabeza.http

import java.nio.charset.Charset

/**
 * <p>Description: http消息（请求或响应）的消息头与消息体。</p>
 */
abstract class HttpEntity {
    abstract val headers: Map<String, String>

    abstract val body: ByteArray?

    /**
     * The body decoded with the charset named in Content-Type, UTF-8 when none is named; null
     * without a body.
     */
    val contentText: String?
        get() {
            val data = body ?: return null
            val contentType = headers.entries.firstOrNull { it.key.equals("Content-Type", true) }?.value
            val charset = contentType?.split(';')
                ?.map { it.trim() }
                ?.firstOrNull { it.startsWith("charset=", true) }
                ?.substringAfter('=')
                ?.trim('"')
            return String(data, charset?.let { Charset.forName(it) } ?: Charsets.UTF_8)
        }
}
