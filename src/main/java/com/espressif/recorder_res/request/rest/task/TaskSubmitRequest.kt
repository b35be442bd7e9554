/*
 * Uploads one recording for a task content as a multipart POST to /user/tasks/{taskId}/progress
 * and wraps the reply in a TaskSubmitResult. The parts are assembled once in init. After that,
 * getRequestHeaders and getRequestBody both hand out the headers and body of that same
 * MultiPartRequest, so the two always describe the same parts.
 */
package com.espressif.recorder_res.request.rest.task

import com.espressif.recorder_res.request.rest.RestRequest
import com.github.brabeza.http.HttpMethod
import com.github.brabeza.http.MultiPartRequest
import com.github.brabeza.http.PartData

import java.io.File

class TaskSubmitRequest(private val authorization: String, taskId: Int, private val contentId: Int, private val recordName: String, private val recordData: ByteArray) : RestRequest() {

    /**
     * Reads the whole file into memory and uses the file's name as the uploaded file name.
     */
    constructor(authorization: String, taskId: Int, contentId: Int, file: File) : this(authorization, taskId, contentId, file.name, file.readBytes())

    private val multipart: MultiPartRequest = MultiPartRequest("")

    private val path: String = "/user/tasks/$taskId/progress"

    private val method = HttpMethod.POST

    init {
        readTimeout = 25000
        // The content id travels as its decimal text, so 42 is sent as the UTF-8 bytes of "42".
        multipart.addPartData(PartData("content_id").apply {
            content = contentId.toString().toByteArray()
        })
        multipart.addPartData(PartData("file").apply {
            fileName = recordName
            content = recordData
        })
    }

    override fun getMethod(): HttpMethod {
        return method
    }

    override fun getPath(): String {
        return path
    }

    override fun getAuthorization(): String? {
        return authorization
    }

    override fun getRequestHeaders(): Map<String, String> {
        return multipart.headers
    }

    override fun getRequestBody(): ByteArray {
        return multipart.body
    }

    override fun execute(): TaskSubmitResult {
        return TaskSubmitResult(super.execute())
    }

}
