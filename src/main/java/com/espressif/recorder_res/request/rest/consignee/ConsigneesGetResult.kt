/*
 * Turns a successful JSON response into a list of Consignee objects, using Gson.
 */
package com.espressif.recorder_res.request.rest.consignee

import com.espressif.recorder_res.model.user.Consignee
import com.espressif.recorder_res.request.rest.RestJsonResult
import com.github.brabeza.http.HttpResponse
import com.google.gson.Gson

class ConsigneesGetResult(response: HttpResponse) : RestJsonResult(response) {
    private val consigneeList : MutableList<Consignee> = ArrayList()

    val consignees: MutableList<Consignee>
        get() = consigneeList

    init {
        // On success the body must be a JSON object with an integer "count". A failed response or
        // a count of 0 leaves the list empty, and the "data" array is read only when the count is
        // positive.
        if (this.success) {
            val bodyJsonObject = this.bodyJson!!.asJsonObject
            val consigneeCount = bodyJsonObject["count"].asInt
            if (consigneeCount > 0) {
                val gson = Gson()
                val consigneeJsonArray  = bodyJsonObject["data"].asJsonArray
                for (consigneeJson in consigneeJsonArray) {
                    val consignee = gson.fromJson(consigneeJson, Consignee::class.java)
                    this.consigneeList.add(consignee)
                }
            }
        }
    }
}
