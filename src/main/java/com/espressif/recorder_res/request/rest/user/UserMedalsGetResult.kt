/*
 * On success, reads the body's data array and deserializes each element with one Gson instance
 * into a UserMedal. The medals are appended to userMedals in array order.
 */
package com.espressif.recorder_res.request.rest.user

import com.espressif.recorder_res.model.medal.UserMedal
import com.espressif.recorder_res.request.rest.RestJsonResult
import com.github.brabeza.http.HttpResponse
import com.google.gson.Gson

class UserMedalsGetResult(response: HttpResponse) : RestJsonResult(response) {

    /**
     * Stays empty both when the request failed and when the data array has no elements.
     */
    val userMedals = mutableListOf<UserMedal>()

    init {
        if (this.success) {
            val data = bodyJson!!
            val medalJsonArray = data.asJsonObject.getAsJsonArray("data")
            val gson = Gson()
            for (medalJsonElement in medalJsonArray) {
                val userMedal = gson.fromJson(medalJsonElement, UserMedal::class.java)
                userMedals.add(userMedal)
            }
        }
    }
}
