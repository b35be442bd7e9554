/*
 * Builds an authenticated POST to /user/password/change that carries the old and new password as
 * JSON, and wraps the base execute() response in a ChangePasswordResult. It is the only request in
 * this group that takes an authorization argument.
 */
package com.espressif.recorder_res.request.rest.user

import com.espressif.recorder_res.extension.toByteArray
import com.espressif.recorder_res.request.rest.RestRequest
import com.github.brabeza.http.HttpMethod
import com.github.brabeza.http.HttpResponse
import com.google.gson.JsonObject

class ChangePasswordRequest(
    private val authorization: String,
    private val oldPassword: String,
    private val newPassword: String
) : RestRequest() {

    override fun getPath(): String {
        return "/user/password/change"
    }

    override fun getAuthorization(): String {
        return authorization
    }

    override fun getMethod(): HttpMethod {
        return HttpMethod.POST
    }

    override fun getRequestBody(): ByteArray? {
        val jsonObject = JsonObject()

        // Keys are snake_case here (old_password, new_password), unlike the camelCase
        // verificationCode in the forgot-password and register bodies, so renaming one changes the
        // request format.
        jsonObject.addProperty("old_password", oldPassword)
        jsonObject.addProperty("new_password", newPassword)

        return jsonObject.toByteArray()
    }

    /**
     * Narrows the return type so callers get a ChangePasswordResult without a cast.
     */
    override fun execute(): ChangePasswordResult {
        return ChangePasswordResult(super.execute())
    }

}
