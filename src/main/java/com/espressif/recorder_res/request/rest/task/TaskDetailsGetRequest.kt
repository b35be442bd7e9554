/*
 * Fetches one task by id with an authenticated GET and wraps the reply in a TaskDetailsGetResult.
 */
package com.espressif.recorder_res.request.rest.task

import com.espressif.recorder_res.request.rest.RestRequest
import com.github.brabeza.http.HttpMethod

class TaskDetailsGetRequest(private val authorization: String, private val taskId: Int) : RestRequest() {

    /**
     * The id is fixed into the path at construction, so taskId 7 yields /user/tasks/7.
     */
    private val path: String = "/user/tasks/$taskId"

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

    override fun execute(): TaskDetailsGetResult {
        return TaskDetailsGetResult(super.execute())
    }

}
