/*
 * Redeems a commodity to a consignee by POSTing both ids as JSON numbers, e.g. {"commodity_id": 3,
 * "consignee_id": 7}.
 */
package com.espressif.recorder_res.request.rest.commodity

import com.espressif.recorder_res.extension.toByteArray
import com.espressif.recorder_res.request.rest.RestRequest
import com.github.brabeza.http.HttpMethod
import com.google.gson.JsonObject

class UserRedeemCommodityRequest(
    private val authorization: String,
    private val commodityId: Int,
    private val consigneeId: Int) : RestRequest() {

    override fun getAuthorization() = authorization

    override fun getMethod() = HttpMethod.POST

    override fun getPath() = "/user/commodity/redeem"

    override fun getRequestBody(): ByteArray {
        val json = JsonObject()
        json.addProperty("commodity_id", commodityId)
        json.addProperty("consignee_id", consigneeId)
        return json.toByteArray()
    }

    /**
     * Rewraps the base RestResult so the JSON status decides success and orderId is read from the
     * body.
     */
    override fun execute(): UserRedeemCommodityResult {
        return UserRedeemCommodityResult(super.execute())
    }
}
