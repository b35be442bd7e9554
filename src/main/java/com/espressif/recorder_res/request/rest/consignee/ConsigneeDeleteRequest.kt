/*
 * Builds an authorized DELETE request for one consignee, addressed by its id in the path, and
 * wraps the response from the base class's execute in a ConsigneeDeleteResult.
 */
package com.espressif.recorder_res.request.rest.consignee

import com.espressif.recorder_res.request.rest.RestRequest
import com.github.brabeza.http.HttpMethod
import com.github.brabeza.http.HttpResponse

class ConsigneeDeleteRequest(private val authorization : String, consigneeId : Int) : RestRequest() {
    /**
     * The id is fixed into the path when the request is constructed.
     */
    private val path : String = "/user/consignee/$consigneeId"
    private val method : HttpMethod = HttpMethod.DELETE

    override fun getAuthorization(): String {
        return authorization
    }

    override fun getMethod(): HttpMethod {
        return method
    }

    override fun getPath(): String {
        return path
    }

    override fun execute(): ConsigneeDeleteResult {
        return ConsigneeDeleteResult(super.execute())
    }
}
