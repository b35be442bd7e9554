/*
 * Sends a PUT to /user/email carrying the verification code as its JSON body, and wraps the reply
 * in UserEmailPutResult.
 */
package com.espressif.recorder_res.request.rest.user

import com.espressif.recorder_res.extension.toByteArray
import com.espressif.recorder_res.request.rest.RestRequest
import com.github.brabeza.http.HttpMethod
import com.google.gson.JsonObject

class UserEmailPutRequest(
    private val authorization: String,
    private val verificationCode: String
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

    /**
     * UserEmailPutGetVerificationCodeRequest uses the same path and method, so the two differ only
     * in this body: here the camel-case key verificationCode, e.g. {"verificationCode":"123456"}.
     */
    override fun getRequestBody(): ByteArray {
        val json = JsonObject()
        json.apply {
            addProperty("verificationCode", verificationCode)
        }
        return json.toByteArray()
    }

    override fun execute(): UserEmailPutResult {
        return UserEmailPutResult(super.execute())
    }
}
