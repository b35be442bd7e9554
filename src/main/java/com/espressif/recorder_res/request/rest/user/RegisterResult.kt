/*
 * Reads account and user_id from a successful response body into account and userId; either one
 * stays null on failure or when its key is missing.
 */
package com.espressif.recorder_res.request.rest.user

import com.espressif.recorder_res.request.rest.RestJsonResult
import com.github.brabeza.http.HttpResponse

class RegisterResult(response: HttpResponse) : RestJsonResult(response) {

    var account: String? = null
    var userId: Int? = null

    init {
        if (success) {
            val data = bodyJson?.asJsonObject
            account = data?.get("account")?.asString
            userId = data?.get("user_id")?.asInt
        }
    }

}
