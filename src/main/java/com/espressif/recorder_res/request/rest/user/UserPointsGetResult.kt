/*
 * On success, reads the body's data array and deserializes each element with Gson into a
 * UserPoint. The records are appended to userPoints in array order.
 */
package com.espressif.recorder_res.request.rest.user

import com.espressif.recorder_res.model.point.UserPoint
import com.espressif.recorder_res.request.rest.RestJsonResult
import com.github.brabeza.http.HttpResponse
import com.google.gson.Gson

class UserPointsGetResult(response: HttpResponse) : RestJsonResult(response) {

    /**
     * Stays empty both when the request failed and when the data array has no elements.
     */
    val userPoints = mutableListOf<UserPoint>()

    init {
        if (this.success) {
            val data = bodyJson!!
            val pointJsonArray = data.asJsonObject.getAsJsonArray("data")
            val gson = Gson()
            for (medalJsonElement in pointJsonArray) {
                val userPoint = gson.fromJson(medalJsonElement, UserPoint::class.java)
                userPoints.add(userPoint)
            }
        }
    }
}
