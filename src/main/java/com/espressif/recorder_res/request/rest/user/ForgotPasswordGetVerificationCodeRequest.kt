/*
 * Builds the first forgot-password step, a POST to /user/password/forgot whose body holds only the
 * account, and wraps the response as a ForgotPasswordGetVerificationCodeResult.
 */
package com.espressif.recorder_res.request.rest.user

import com.espressif.recorder_res.extension.toByteArray
import com.espressif.recorder_res.request.rest.RestRequest
import com.github.brabeza.http.HttpMethod
import com.google.gson.JsonObject

class ForgotPasswordGetVerificationCodeRequest(private val account: String) :
    RestRequest() {

    /**
     * ForgotPasswordRequest posts to this same path, so only the body tells them apart: this one
     * leaves out verificationCode and password.
     */
    override fun getPath(): String {
        return "/user/password/forgot"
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

        return jsonObject.toByteArray()
    }

    override fun execute(): ForgotPasswordGetVerificationCodeResult {
        return ForgotPasswordGetVerificationCodeResult(super.execute())
    }

}
