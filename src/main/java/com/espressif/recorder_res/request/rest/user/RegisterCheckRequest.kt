/*
 * Builds a POST to /user/register/check with an optional account and an optional invite code, and
 * wraps the response as a RegisterCheckResult.
 */
package com.espressif.recorder_res.request.rest.user

import com.espressif.recorder_res.extension.toByteArray
import com.espressif.recorder_res.request.rest.RestRequest
import com.github.brabeza.http.HttpMethod
import com.google.gson.JsonObject

class RegisterCheckRequest(private val account: String? = null, private val inviteCode: String? = null) : RestRequest() {

    override fun getPath(): String {
        return "/user/register/check"
    }

    override fun getAuthorization(): String {
        return ""
    }

    override fun getMethod(): HttpMethod {
        return HttpMethod.POST
    }

    override fun getRequestBody(): ByteArray? {
        val jsonObject = JsonObject()

        // Null arguments are left out rather than sent as JSON null, so with both defaults the
        // body is the empty object {}.
        if (account != null) jsonObject.addProperty("account", account)
        if (inviteCode != null) jsonObject.addProperty("invite_code", inviteCode)

        return jsonObject.toByteArray()
    }

    override fun execute(): RegisterCheckResult {
        return RegisterCheckResult(super.execute())
    }

}
