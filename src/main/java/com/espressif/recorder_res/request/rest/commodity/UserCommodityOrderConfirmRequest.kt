/*
 * Confirms a commodity order by POSTing {"order_id": orderId} with the caller's authorization.
 */
package com.espressif.recorder_res.request.rest.commodity

import com.espressif.recorder_res.extension.toByteArray
import com.espressif.recorder_res.request.rest.RestRequest
import com.github.brabeza.http.HttpMethod
import com.google.gson.JsonObject

class UserCommodityOrderConfirmRequest(private val authorization: String, private val orderId: String) : RestRequest() {

    override fun getAuthorization() = authorization

    override fun getMethod() = HttpMethod.POST

    override fun getPath() = "/user/commodity/order"

    override fun getRequestBody(): ByteArray {
        val json = JsonObject()
        json.addProperty("order_id", orderId)
        return json.toByteArray()
    }

    /**
     * Narrows the return type by rewrapping the base RestResult, so success comes from the JSON
     * status instead of the HTTP code.
     */
    override fun execute(): UserCommodityOrderConfirmResult {
        return UserCommodityOrderConfirmResult(super.execute())
    }
}
