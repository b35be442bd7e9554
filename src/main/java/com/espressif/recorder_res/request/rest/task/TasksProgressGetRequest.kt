/*
 * Queries task progress with an authenticated GET and wraps the reply in a TasksProgressGetResult.
 * Both flags always go out as query parameters.
 */
package com.espressif.recorder_res.request.rest.task

import com.espressif.recorder_res.request.rest.RestRequest
import com.github.brabeza.http.HttpMethod

class TasksProgressGetRequest(private val authorization: String) : RestRequest() {

    var isCompleted = false
    var details: Boolean = false

    private val path: String = "/user/tasks/progress"

    private val method = HttpMethod.GET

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
     * Booleans are sent as the text true or false, so the defaults give is_completed=false and
     * task_details=false.
     */
    override fun getRequestParams(): Map<String, String> {
        return mapOf("is_completed" to isCompleted.toString(), "task_details" to details.toString())
    }

    override fun execute(): TasksProgressGetResult {
        return TasksProgressGetResult(super.execute())
    }

}
