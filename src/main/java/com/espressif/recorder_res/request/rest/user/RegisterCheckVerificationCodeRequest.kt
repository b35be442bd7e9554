/*
 * Builds a POST to /user/register that sends the account and the verification code with verify set
 * to true, and wraps the response as a RegisterCheckVerificationCodeResult.
 */
package com.espressif.recorder_res.request.rest.user

import com.espressif.recorder_res.extension.toByteArray
import com.espressif.recorder_res.request.rest.RestRequest
import com.github.brabeza.http.HttpMethod
import com.google.gson.JsonObject

class RegisterCheckVerificationCodeRequest(
    private val account: String,
    private val code: String
) : RestRequest() {

    override fun getPath(): String {
        return "/user/register"
    }

    override fun getAuthorization(): String {
        return ""
    }

    override fun getMethod(): HttpMethod {
        return HttpMethod.POST
    }

    override fun getRequestBody(): ByteArray? {
        val jsonObject = JsonObject()

        jsonObject.addProperty("account", account)
        jsonObject.addProperty("verificationCode", code)
        // The verify flag sets this body apart from RegisterRequest's, which posts to the same
        // path with the code plus a password and profile fields.
        jsonObject.addProperty("verify", true)

        return jsonObject.toByteArray()
    }

    override fun execute(): RegisterCheckVerificationCodeResult {
        return RegisterCheckVerificationCodeResult(super.execute())
    }

}
