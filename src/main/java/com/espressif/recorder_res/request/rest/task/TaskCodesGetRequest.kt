/*
 * Builds an authenticated GET for /user/task/codes, runs it through the base request's execute,
 * and wraps the raw response in a TaskCodesGetResult that parses the codes.
 */
package com.espressif.recorder_res.request.rest.task

import com.espressif.recorder_res.request.rest.RestRequest
import com.github.brabeza.http.HttpMethod
import com.github.brabeza.http.HttpResponse

class TaskCodesGetRequest(private val authorization: String) : RestRequest() {

    private val path: String = "/user/task/codes"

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
     * Narrows the return type, so callers get the parsed codes instead of a bare HttpResponse.
     */
    override fun execute(): TaskCodesGetResult {
        return TaskCodesGetResult(super.execute())
    }

}
