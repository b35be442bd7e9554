/*
 * Builds a multipart/form-data body from parts in the order they were added, with the matching
 * Content-Type header. The boundary is fixed at construction and used by both the header and the
 * body, so both must come from one instance.
 */
package com.github.brabeza.http

import java.util.UUID

/**
 * <p>Description: multipart/form-data（RFC 7578）消息的消息头与消息体。</p>
 *
 * @param[boundary] 分隔符；为空时生成一个随机分隔符。
 */
class MultiPartRequest(boundary: String) {
    /**
     * An empty boundary becomes "----" plus the 32 hex digits of a random UUID with its dashes
     * removed.
     */
    val boundary: String = boundary.ifEmpty { "----" + UUID.randomUUID().toString().replace("-", "") }

    private val parts = ArrayList<PartData>()

    fun addPartData(part: PartData) {
        parts.add(part)
    }

    val headers: Map<String, String>
        get() = mapOf("Content-Type" to "multipart/form-data; boundary=$boundary")

    /** The parts in the order they were added, each behind the boundary, then the closing one. */
    val body: ByteArray
        get() {
            val streams = ArrayList<java.io.InputStream>()
            for (part in parts) {
                val head = StringBuilder("--").append(boundary).append("\r\n")
                    .append("Content-Disposition: form-data; name=\"").append(part.name).append('"')
                part.fileName?.let { head.append("; filename=\"").append(it).append('"') }
                head.append("\r\n")
                // Only file parts get a Content-Type line; a plain field carries just its name and
                // content.
                if (part.fileName != null) {
                    head.append("Content-Type: application/octet-stream\r\n")
                }
                head.append("\r\n")
                streams.add(head.toString().toByteArray().inputStream())
                streams.add(part.content.inputStream())
                streams.add("\r\n".toByteArray().inputStream())
            }
            streams.add("--$boundary--\r\n".toByteArray().inputStream())
            // The whole body is rebuilt on every read of this property.
            return MultiInputStream(streams).use { it.readBytes() }
        }
}
