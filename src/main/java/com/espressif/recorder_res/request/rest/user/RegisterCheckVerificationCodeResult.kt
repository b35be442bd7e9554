/*
 * Reads account and verificationCode back from a successful response body. On failure, or when a
 * key is absent, each field stays null.
 */
package com.espressif.recorder_res.request.rest.user

import com.espressif.recorder_res.request.rest.RestJsonResult
import com.github.brabeza.http.HttpResponse

class RegisterCheckVerificationCodeResult(response: HttpResponse) : RestJsonResult(response) {

    var account: String? = null
    var verificationCode: String? = null

    init {
        if (success) {
            val data = bodyJson?.asJsonObject
            account = data?.get("account")?.asString
            verificationCode = data?.get("verificationCode")?.asString
        }
    }

}
