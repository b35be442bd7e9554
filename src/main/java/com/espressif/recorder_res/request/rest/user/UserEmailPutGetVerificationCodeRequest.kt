/*
 * Sends a PUT to /user/email whose JSON body holds only the email address, then wraps the reply in
 * UserEmailPutGetVerificationCodeResult.
 */
package com.espressif.recorder_res.request.rest.user

import com.espressif.recorder_res.extension.toByteArray
import com.espressif.recorder_res.request.rest.RestRequest
import com.github.brabeza.http.HttpMethod
import com.google.gson.JsonObject

class UserEmailPutGetVerificationCodeRequest(
    private val authorization: String,
    private val email: String
) : RestRequest() {

    private val path: String = "/user/email"
    private val method: HttpMethod = HttpMethod.PUT

    override fun getAuthorization(): String {
        return authorization
    }

    override fun getPath(): String {
        return path
    }

    override fun getMethod(): HttpMethod {
        return method
    }

    override fun getRequestBody(): ByteArray {
        val json = JsonObject()
        json.addProperty("email", email)
        return json.toByteArray()
    }

    override fun execute(): UserEmailPutGetVerificationCodeResult {
        return UserEmailPutGetVerificationCodeResult(super.execute())
    }
}
