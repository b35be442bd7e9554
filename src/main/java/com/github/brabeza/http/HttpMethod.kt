/*
 * Enumerates the nine standard HTTP request method names as constants.
 */
package com.github.brabeza.http

/**
 * <p>Description: http方法列表。</p>
 */
enum class HttpMethod {
    GET, HEAD, POST, PUT, DELETE, TRACE, OPTIONS, CONNECT, PATCH
}
