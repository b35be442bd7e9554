/*
 * Fetches the user's consignees with an authorized GET on a fixed path and wraps the response in a
 * ConsigneesGetResult, which parses the entries.
 */
package com.espressif.recorder_res.request.rest.consignee

import com.espressif.recorder_res.request.rest.RestRequest
import com.github.brabeza.http.HttpMethod
import com.github.brabeza.http.HttpResponse

class ConsigneesGetRequest(private val authorization : String) : RestRequest() {
    private val path : String = "/user/consignees"
    private val method : HttpMethod = HttpMethod.GET

    override fun getAuthorization(): String {
        return authorization
    }

    override fun getMethod(): HttpMethod {
        return method
    }

    override fun getPath(): String {
        return path
    }

    /**
     * The narrower return type lets callers read the parsed list without a cast.
     */
    override fun execute(): ConsigneesGetResult {
        return ConsigneesGetResult(super.execute())
    }
}
