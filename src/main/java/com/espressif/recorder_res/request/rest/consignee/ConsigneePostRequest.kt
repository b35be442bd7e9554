/*
 * Sends a consignee as a Gson-serialized JSON body in an authorized POST, then wraps the response
 * in a ConsigneePostResult, which reads the id of the created consignee.
 */
package com.espressif.recorder_res.request.rest.consignee

import com.espressif.recorder_res.model.user.Consignee
import com.espressif.recorder_res.request.rest.RestRequest
import com.github.brabeza.http.HttpMethod
import com.github.brabeza.http.HttpResponse
import com.google.gson.Gson

class ConsigneePostRequest(private val authorization: String, private val consignee: Consignee) : RestRequest() {
    private val path : String = "/user/consignee"
    private val method : HttpMethod = HttpMethod.POST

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
     * The consignee is serialized on each call, so the body has the consignee's fields as they are
     * at send time, not at construction; Kotlin's toByteArray encodes the text as UTF-8.
     */
    override fun getRequestBody(): ByteArray {
        val consigneeJson = Gson().toJson(consignee)
        return consigneeJson.toByteArray()
    }

    override fun execute(): ConsigneePostResult {
        return ConsigneePostResult(super.execute())
    }
}
