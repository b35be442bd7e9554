/*
 * Fetches the user's commodity redeems with a GET that sends no body, parameters or extra headers,
 * only the authorization and language headers.
 */
package com.espressif.recorder_res.request.rest.commodity

import com.espressif.recorder_res.request.rest.RestRequest
import com.github.brabeza.http.HttpMethod

class UserRedeemsGetRequest(private val authorization: String) : RestRequest() {

    override fun getMethod() = HttpMethod.GET

    override fun getAuthorization() = authorization

    override fun getPath() = "/user/commodity/redeems"

    override fun execute(): UserRedeemsGetResult {
        return UserRedeemsGetResult(super.execute())
    }
}
