/*
 * Signs the user up for one task with an authenticated POST to /user/tasks/{taskId}/signup and
 * wraps the reply in a TaskSignupResult.
 */
package com.espressif.recorder_res.request.rest.task

import com.espressif.recorder_res.request.rest.RestRequest
import com.github.brabeza.http.HttpMethod

class TaskSignupRequest(private val authorization: String, private val taskId: Int) : RestRequest() {

    private val path: String = "/user/tasks/$taskId/signup"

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

    override fun execute(): TaskSignupResult {
        return TaskSignupResult(super.execute())
    }

}
