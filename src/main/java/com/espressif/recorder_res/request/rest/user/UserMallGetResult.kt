/*
 * On a successful response, reads point, total_medals, user_medals and the commodities array from
 * the body object into a Mall. On failure mall is null, and a missing numeric key throws during
 * construction.
 */
package com.espressif.recorder_res.request.rest.user

import com.espressif.recorder_res.model.commodity.Commodity
import com.espressif.recorder_res.request.rest.RestJsonResult
import com.github.brabeza.http.HttpResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class UserMallGetResult(response: HttpResponse) : RestJsonResult(response) {

    val mall: Mall?

    init {
        if (this.success) {
            val data = bodyJson!!
            val dataJsonObject = data.asJsonObject

            // TypeToken supplies the runtime type List<Commodity>, because Gson cannot recover the
            // element type from the erased List class.
            val commoditiesType =
                TypeToken.getParameterized(List::class.java, Commodity::class.java).type
            val commodities =
                Gson().fromJson<List<Commodity>>(
                    dataJsonObject["commodities"],
                    commoditiesType
                )

            mall = Mall(
                dataJsonObject["point"].asInt,
                dataJsonObject["total_medals"].asInt,
                dataJsonObject["user_medals"].asInt,
                commodities
            )
        } else {
            mall = null
        }
    }

    /**
     * Plain holder built by the init block above; its property names mirror the JSON keys.
     */
    class Mall(
        var point: Int,
        var total_medals: Int,
        var user_medals: Int,
        var commodities: List<Commodity>
    )
}
