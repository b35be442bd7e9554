package com.espressif.recorder_res.request.rest.commodity

import com.espressif.recorder_res.request.rest.RestRequest
import com.github.brabeza.http.HttpMethod

class UserRedeemsGetRequest(override val authorization: String) : RestRequest() {

    /**
     * A GET with no body, so only the authorization and locale headers are sent.
     */
    override val method = HttpMethod.GET

    override val path = "/user/commodity/redeems"

    override fun execute(): UserRedeemsGetResult {
        val response = super.execute()
        val result = UserRedeemsGetResult(response)
        return result
    }
}
