/*
 * Builds a POST to /user/login from an account plus an optional password or verification code, and
 * wraps the response as a LoginResult that exposes the user id and token.
 */
package com.espressif.recorder_res.request.rest.user

import com.espressif.recorder_res.request.rest.RestRequest
import com.github.brabeza.http.HttpMethod
import com.google.gson.JsonObject

class LoginRequest(
    private val account: String,
    private val password: String?,
    private val verificationCode: String?
) : RestRequest() {

    override fun getPath(): String {
        return "/user/login"
    }

    override fun getAuthorization(): String {
        return ""
    }

    override fun getMethod(): HttpMethod {
        return HttpMethod.POST
    }

    /**
     * Each non-null credential gets its own key. With both null the body becomes
     * {"account":"a","verify":true}, and with both set it carries both keys and no verify flag.
     */
    override fun getRequestBody(): ByteArray {
        val json = JsonObject()
        json.addProperty("account", account)
        password?.let {
            json.addProperty("password", password)
        }
        verificationCode?.let {
            json.addProperty("verificationCode", verificationCode)
        }
        if (password == null && verificationCode == null) {
            json.addProperty("verify", true)
        }
        // Serialises through String.toByteArray, which defaults to UTF-8, instead of the
        // JsonObject extension that the other requests use.
        return json.toString().toByteArray()
    }

    override fun execute(): LoginResult {
        return LoginResult(super.execute())
    }
}
