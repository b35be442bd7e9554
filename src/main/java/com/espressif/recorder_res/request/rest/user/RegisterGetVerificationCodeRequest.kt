/*
 * Builds the first registration step, a POST to /user/register with only the account, and wraps
 * the response as a RegisterGetVerificationCodeResult.
 */
package com.espressif.recorder_res.request.rest.user

import com.espressif.recorder_res.extension.toByteArray
import com.espressif.recorder_res.request.rest.RestRequest
import com.github.brabeza.http.HttpMethod
import com.google.gson.JsonObject

class RegisterGetVerificationCodeRequest(private val account: String) : RestRequest() {

    /**
     * RegisterCheckVerificationCodeRequest and RegisterRequest use this same path, so the body
     * alone, here just the account, tells the calls apart.
     */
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

        return jsonObject.toByteArray()
    }

    override fun execute(): RegisterGetVerificationCodeResult {
        return RegisterGetVerificationCodeResult(super.execute())
    }

}
