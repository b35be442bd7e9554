/*
 * Issues a GET to /user/mall with only the authorization and no request body. The reply is wrapped
 * in UserMallGetResult, which builds the mall contents from it.
 */
package com.espressif.recorder_res.request.rest.user

import com.espressif.recorder_res.request.rest.RestRequest
import com.github.brabeza.http.HttpMethod

class UserMallGetRequest(
    private val authorization: String
) : RestRequest() {
    private val path: String = "/user/mall"
    private val method: HttpMethod = HttpMethod.GET

    override fun getAuthorization(): String {
        return authorization
    }

    override fun getPath(): String {
        return path
    }

    override fun getMethod(): HttpMethod {
        return method
    }

    override fun execute(): UserMallGetResult {
        return UserMallGetResult(super.execute())
    }
}
