/*
 * Lists tasks with an authenticated GET, optionally narrowed by a filter parameter, and wraps the
 * reply in a TaskListGetResult.
 */
package com.espressif.recorder_res.request.rest.task

import com.espressif.recorder_res.request.rest.RestRequest
import com.github.brabeza.http.HttpMethod

class TaskListGetRequest(private val authorization: String) : RestRequest() {

    private val path: String = "/user/tasks"

    private val method = HttpMethod.GET

    var filter: String? = null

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
     * A null or empty filter sends no parameters at all. A filter of "open" sends the single pair
     * filter to open.
     */
    override fun getRequestParams(): Map<String, String>? {
        return filter?.let {
            if (it.isNotEmpty()) {
                mapOf("filter" to it)
            } else {
                null
            }
        }
    }

    override fun execute(): TaskListGetResult {
        return TaskListGetResult(super.execute())
    }

}
