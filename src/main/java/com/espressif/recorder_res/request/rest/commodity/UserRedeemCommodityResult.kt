/*
 * Reads the order id of a redeemed commodity from the response body.
 */
package com.espressif.recorder_res.request.rest.commodity

import com.espressif.recorder_res.request.rest.RestJsonResult
import com.github.brabeza.http.HttpResponse

class UserRedeemCommodityResult(response: HttpResponse) : RestJsonResult(response) {

    var orderId: String? = null

    init {
        // Runs only on success, and the body must then be an object with an order_id string.
        if (success) {
            val json = bodyJson

            json!!.let {
                orderId = it.asJsonObject.get("order_id").asString
            }
        }
    }
}
