/*
 * Runs HttpHelper against a JDK HttpServer on a loopback port, created before each test and
 * stopped after it. The /echo handler stores the method, URI, Authorization and Content-Type in
 * seen and writes the request body back, so each test can compare what was sent with what came
 * back. A query containing "fail" turns the status into 404. MultiPartRequest's encoding is
 * checked the same way, by echoing its body.
 */
package com.github.brabeza.http

import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.net.InetSocketAddress

class HttpHelperTest {
    private lateinit var server: HttpServer
    private lateinit var base: String
    private var seen = ""

    @Before
    fun startServer() {
        // Port 0 lets the system pick a free port, and base reads the bound port only after start.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/echo") { exchange ->
            val body = exchange.requestBody.readBytes()
            seen = exchange.requestMethod + " " + exchange.requestURI + " " +
                exchange.requestHeaders.getFirst("Authorization") + " " +
                exchange.requestHeaders.getFirst("Content-Type")
            val status = if (exchange.requestURI.query?.contains("fail") == true) 404 else 200
            exchange.responseHeaders.add("Content-Type", "text/plain; charset=UTF-8")
            // An empty body maps to length -1, which HttpServer takes as no response body; any
            // other body is sent with its exact length.
            exchange.sendResponseHeaders(status, body.size.toLong().coerceAtLeast(0).takeIf { it > 0 } ?: -1)
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        base = "http://127.0.0.1:${server.address.port}"
    }

    @After
    fun stopServer() = server.stop(0)

    @Test
    fun sendsMethodQueryHeadersAndBodyAndReadsTheResponse() {
        val request = HttpRequest("$base/echo", "héllo".toByteArray())
        request.setParameter("filter", "a b&c")
        request.setHeader("Authorization", "token")
        request.setHeader("Content-Type", "text/plain")
        request.setReadTimeout(5000)
        val response = HttpHelper.request(HttpMethod.POST, request)

        // The query is form-encoded: the space becomes + and & becomes %26, so "a b&c" arrives as
        // a single filter value.
        assertEquals("POST /echo?filter=a+b%26c token text/plain", seen)
        assertEquals(200, response.code)
        assertEquals("héllo", response.contentText)
        assertNull(response.error)
    }

    @Test
    fun anErrorStatusKeepsItsCodeAndAFailedConnectionNeverThrows() {
        val notFound = HttpHelper.request(HttpMethod.GET, HttpRequest("$base/echo?fail=1"))
        assertEquals(404, notFound.code)

        // With the server stopped, the next request cannot connect, and that must come back as
        // code -1 with error set rather than as an exception.
        server.stop(0)
        val refused = HttpHelper.request(HttpMethod.GET, HttpRequest("$base/echo"))
        assertEquals(-1, refused.code)
        assertNotNull(refused.error)
    }

    @Test
    fun multipartBodyHasEachPartBehindTheBoundary() {
        val multipart = MultiPartRequest("")
        multipart.addPartData(PartData("content_id").apply { content = "7".toByteArray() })
        multipart.addPartData(PartData("file").apply { fileName = "a.wav"; content = byteArrayOf(1, 2) })
        val type = multipart.headers.getValue("Content-Type")
        val boundary = type.substringAfter("boundary=")
        assertTrue(type.startsWith("multipart/form-data; boundary=") && boundary.isNotEmpty())

        val request = HttpRequest("$base/echo", multipart.body)
        multipart.headers.forEach { (k, v) -> request.setHeader(k, v) }
        val echoed = HttpHelper.request(HttpMethod.POST, request).body!!
        // ISO-8859-1 maps each byte to one char, so the raw bytes 1 and 2 survive the round trip
        // into the expected string.
        val text = String(echoed, Charsets.ISO_8859_1)
        assertEquals(
            "--$boundary\r\nContent-Disposition: form-data; name=\"content_id\"\r\n\r\n7\r\n" +
                "--$boundary\r\nContent-Disposition: form-data; name=\"file\"; filename=\"a.wav\"\r\n" +
                "Content-Type: application/octet-stream\r\n\r\n\u0001\u0002\r\n--$boundary--\r\n",
            text
        )
        assertTrue(seen.endsWith(type))
    }
}
