/*
 * Builds an authorized PUT to /user/tel whose JSON body carries only the tel value; RestRequest
 * does the sending, and execute rewraps its HttpResponse as the typed result.
 */
package com.espressif.recorder_res.request.rest.user

import com.espressif.recorder_res.extension.toByteArray
import com.espressif.recorder_res.request.rest.RestRequest
import com.github.brabeza.http.HttpMethod
import com.google.gson.JsonObject

class UserTelPutGetVerificationCodeRequest(
    private val authorization: String,
    private val tel: String) : RestRequest() {
    override fun getPath() = "/user/tel"

    override fun getMethod() = HttpMethod.PUT

    override fun getAuthorization() = authorization

    /**
     * UserTelPutRequest uses the same path and method, so this body key is what tells the two
     * requests apart.
     */
    override fun getRequestBody(): ByteArray {
        val jsonRoot = JsonObject()
        jsonRoot.addProperty("tel", tel)
        return jsonRoot.toByteArray()
    }

    override fun execute(): UserTelPutGetVerificationCodeResult {
        return UserTelPutGetVerificationCodeResult(super.execute())
    }
}
