/*
 * Builds an authorized PUT to /user/tel whose JSON body carries only verificationCode, with the
 * same path and method as the tel-only request; execute wraps the base response as
 * UserTelPutResult.
 */
package com.espressif.recorder_res.request.rest.user

import com.espressif.recorder_res.extension.toByteArray
import com.espressif.recorder_res.request.rest.RestRequest
import com.github.brabeza.http.HttpMethod
import com.google.gson.JsonObject

class UserTelPutRequest(private val authorization: String,
                        private val verificationCode: String)
    : RestRequest() {
    override fun getPath() = "/user/tel"

    override fun getMethod() = HttpMethod.PUT

    override fun getAuthorization() = authorization

    override fun getRequestBody(): ByteArray {
        val jsonRoot = JsonObject()
        jsonRoot.addProperty("verificationCode", verificationCode)
        return jsonRoot.toByteArray()
    }

    /**
     * The narrower return type lets callers get a UserTelPutResult without casting.
     */
    override fun execute(): UserTelPutResult {
        return UserTelPutResult(super.execute())
    }
}
