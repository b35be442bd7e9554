/*
 * Parses the login response. When the base result reports success, it reads id and accessToken,
 * plus the optional point and medal, from the body JSON; otherwise all four fields stay null.
 */
package com.espressif.recorder_res.request.rest.user

import com.espressif.recorder_res.model.medal.UserMedal
import com.espressif.recorder_res.request.rest.RestJsonResult
import com.github.brabeza.http.HttpResponse
import com.google.gson.Gson

class LoginResult(response: HttpResponse) : RestJsonResult(response) {

    val uid: Int?
    val accessToken: String?
    val point: Int?
    val medal: UserMedal?

    init {
        if (success) {
            // bodyJson, id and accessToken are read without null checks, so a successful body that
            // lacks any of them throws from the constructor.
            val json = bodyJson!!.asJsonObject
            uid = json["id"].asInt
            accessToken = json["accessToken"].asString
            point = json["point"]?.asInt

            var medal: UserMedal? = null
            // A medal that fails to map to UserMedal is dropped, which leaves medal null while the
            // login still counts as successful.
            try {
                medal = json["medal"]?.asJsonObject?.let {
                    Gson().fromJson(it, UserMedal::class.java)
                }
            } catch (e: Exception) {
            }

            this.medal = medal
        } else {
            uid = null
            accessToken = null
            point = null
            medal = null
        }
    }
}
