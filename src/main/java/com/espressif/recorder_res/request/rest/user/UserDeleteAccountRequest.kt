/*
 * Builds a POST to /user/delete that carries the given authorization and a JSON body holding the
 * password. It then wraps the response from the base class's execute in a UserDeleteAccountResult.
 */
package com.espressif.recorder_res.request.rest.user

import com.espressif.recorder_res.request.rest.RestRequest
import com.github.brabeza.http.HttpMethod
import com.github.brabeza.http.HttpResponse
import org.json.JSONObject

class UserDeleteAccountRequest(
    private val authorization: String,
    private val password: String
) : RestRequest() {
    private val path: String = "/user/delete"
    private val method: HttpMethod = HttpMethod.POST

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
        val json = JSONObject()
        json.put("password", password)
        // The body is a one-key object, e.g. {"password":"abc"}, serialized with org.json and
        // encoded as UTF-8 by Kotlin's default toByteArray.
        return json.toString().toByteArray()
    }

    override fun execute(): UserDeleteAccountResult {
        return UserDeleteAccountResult(super.execute())
    }
}
