/*
 * Issues a GET to /user/medals with only the authorization and no body. The response goes to
 * UserMedalsGetResult, which turns it into a list of the user's medals.
 */
package com.espressif.recorder_res.request.rest.user

import com.espressif.recorder_res.request.rest.RestRequest
import com.github.brabeza.http.HttpMethod

class UserMedalsGetRequest(
    private val authorization: String
) : RestRequest() {
    private val path: String = "/user/medals"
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

    override fun execute(): UserMedalsGetResult {
        return UserMedalsGetResult(super.execute())
    }
}
