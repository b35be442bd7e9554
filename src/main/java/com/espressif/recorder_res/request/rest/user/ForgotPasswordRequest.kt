/*
 * Builds the second forgot-password step, a POST to /user/password/forgot that sends the account,
 * the verification code and the new password, and wraps the response as a ForgotPasswordResult.
 * Unlike ChangePasswordRequest, it is built without an authorization argument.
 */
package com.espressif.recorder_res.request.rest.user

import com.espressif.recorder_res.extension.toByteArray
import com.espressif.recorder_res.request.rest.RestRequest
import com.github.brabeza.http.HttpMethod
import com.google.gson.JsonObject

class ForgotPasswordRequest(
    private val account: String,
    private val verificationCode: String,
    private val newPassword: String
) : RestRequest() {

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
        jsonObject.addProperty("verificationCode", verificationCode)
        // The new password goes under the key password, not new_password as in
        // ChangePasswordRequest.
        jsonObject.addProperty("password", newPassword)

        return jsonObject.toByteArray()
    }

    override fun execute(): ForgotPasswordResult {
        return ForgotPasswordResult(super.execute())
    }

}
