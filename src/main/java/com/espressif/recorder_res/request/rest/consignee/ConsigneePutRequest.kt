/*
 * Updates a consignee with an authorized PUT. The path carries the consignee's id, and the body is
 * the whole consignee serialized by Gson.
 */
package com.espressif.recorder_res.request.rest.consignee

import com.espressif.recorder_res.model.user.Consignee
import com.espressif.recorder_res.request.rest.RestRequest
import com.github.brabeza.http.HttpMethod
import com.google.gson.Gson

class ConsigneePutRequest(private val authorization: String, private val consignee: Consignee) : RestRequest() {
    /**
     * The id is read once, at construction, but the body below is serialized when it is requested.
     * Changing the id afterwards therefore sends the new body to the old path.
     */
    private val path : String = "/user/consignee/${consignee.id}"
    private val method : HttpMethod = HttpMethod.PUT

    override fun getAuthorization(): String {
        return authorization
    }

    override fun getMethod(): HttpMethod {
        return method
    }

    override fun getPath(): String {
        return path
    }

    override fun getRequestBody(): ByteArray {
        val consigneeJson = Gson().toJson(consignee)
        return consigneeJson.toByteArray()
    }

    override fun execute(): ConsigneePutResult {
        return ConsigneePutResult(super.execute())
    }
}
