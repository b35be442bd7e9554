/*
 * Copies the account from a successful response body; it stays null on failure or when the body
 * has no account key.
 */
package com.espressif.recorder_res.request.rest.user

import com.espressif.recorder_res.request.rest.RestJsonResult
import com.github.brabeza.http.HttpResponse

class RegisterGetVerificationCodeResult(response: HttpResponse) : RestJsonResult(response) {

    var account: String? = null

    init {
        if (success) {
            account = bodyJson?.asJsonObject?.get("account")?.asString
        }
    }

}
