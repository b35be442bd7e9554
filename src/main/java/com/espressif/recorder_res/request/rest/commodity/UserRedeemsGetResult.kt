/*
 * Turns the data array of a redeems response into UserRedeem objects.
 */
package com.espressif.recorder_res.request.rest.commodity

import com.espressif.recorder_res.model.commodity.UserRedeem
import com.espressif.recorder_res.request.rest.RestJsonResult
import com.github.brabeza.http.HttpResponse
import com.google.gson.Gson

class UserRedeemsGetResult(response: HttpResponse) : RestJsonResult(response) {
    /**
     * Stays empty unless success is true, and entries keep the order of the data array.
     */
    val userRedeems = mutableListOf<UserRedeem>()
    init {
        if (success) {
            val json = bodyJson

            json!!.let {
                val array = it.asJsonObject.getAsJsonArray("data")
                // One Gson instance maps every array element onto UserRedeem's fields.
                val gson = Gson()

                array.forEach { element ->
                    val redeem = gson.fromJson(element, UserRedeem::class.java)
                    userRedeems.add(redeem)
                }
            }
        }
    }
}
