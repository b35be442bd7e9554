/*
 * Requests a file at a server path, using GET and an empty authorization unless others are given,
 * and wraps the raw response in a FileDownloadResult.
 */
package com.espressif.recorder_res.request.rest.file

import com.espressif.recorder_res.request.rest.RestRequest
import com.github.brabeza.http.HttpMethod

class FileDownloadRequest(
    path: String,
    private val authorization: String = "",
    private val method: HttpMethod = HttpMethod.GET) : RestRequest() {

    /**
     * This reads the constructor parameter path, not the property. For example, "files/a.mp3"
     * becomes "/files/a.mp3", while "/files/a.mp3" is kept as it is.
     */
    private val path = if (path.startsWith("/")) path else "/" + path

    override fun getAuthorization(): String {
        return authorization
    }

    override fun getMethod(): HttpMethod {
        return method
    }

    override fun getPath(): String {
        return path
    }

    override fun execute(): FileDownloadResult {
        return FileDownloadResult(super.execute())
    }
}
