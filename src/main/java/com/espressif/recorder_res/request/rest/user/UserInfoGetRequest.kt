/*
 * Issues a GET to /user with only the authorization and overrides no request body. The response is
 * wrapped in UserInfoGetResult, which parses the user profile out of it.
 */
package com.espressif.recorder_res.request.rest.user

import com.espressif.recorder_res.request.rest.RestRequest
import com.github.brabeza.http.HttpMethod

class UserInfoGetRequest(
    private val authorization: String
) : RestRequest() {
    private val path: String = "/user"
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

    override fun execute(): UserInfoGetResult {
        return UserInfoGetResult(super.execute())
    }
}
