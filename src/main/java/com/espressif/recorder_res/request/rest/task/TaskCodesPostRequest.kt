/*
 * Sends the given codes to /user/task/codes as a POST whose body is a JSON array, then wraps the
 * reply in a TaskCodesPostResult.
 */
package com.espressif.recorder_res.request.rest.task

import com.espressif.recorder_res.request.rest.RestRequest
import com.github.brabeza.http.HttpMethod
import com.google.gson.JsonArray

class TaskCodesPostRequest(private val authorization: String, private val taskCodes: Iterable<String>) : RestRequest() {

    private val path: String = "/user/task/codes"

    private val method = HttpMethod.POST

    override fun getMethod(): HttpMethod {
        return method
    }

    override fun getPath(): String {
        return path
    }

    override fun getAuthorization(): String? {
        return authorization
    }

    /**
     * Each code becomes one array string: codes "a" and "b" give ["a","b"], and no codes give [].
     * The text is encoded as UTF-8, and the iterable is walked again on every call.
     */
    override fun getRequestBody(): ByteArray {
        val array = JsonArray()
        taskCodes.forEach {
            array.add(it)
        }
        return array.toString().toByteArray()
    }

    override fun execute(): TaskCodesPostResult {
        return TaskCodesPostResult(super.execute())
    }

}
