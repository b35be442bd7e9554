/*
 * Builds a partial profile update: a PUT to /user whose JSON body includes only the arguments
 * passed as non-null. The response comes back as a plain RestJsonResult.
 */
package com.espressif.recorder_res.request.rest.user

import com.espressif.recorder_res.extension.toByteArray
import com.espressif.recorder_res.request.rest.RestJsonResult
import com.espressif.recorder_res.request.rest.RestRequest
import com.github.brabeza.http.HttpMethod
import com.google.gson.JsonNull
import com.google.gson.JsonObject

class UserInfoPutRequest(
    private val authorization: String,
    private val birthday: String?,
    private val country: String?,
    private val province: String?,
    private val firstLang: String?,
    private val secondLang: String?
) : RestRequest() {

    companion object {

        /**
         * Only province and secondLang turn this text into JSON null so those fields can be
         * cleared; birthday, country and firstLang send it as the literal string.
         */
        const val VALUE_NULL: String = "null"
    }

    private val path: String = "/user"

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
        // A null argument leaves its key out entirely, e.g. only country = "X" gives
        // {"country":"X"}.
        birthday?.apply {
            json.addProperty("birthday", this)
        }

        country?.apply {
            json.addProperty("country", this)
        }

        province?.apply {
            // province = "null" gives {"province":null}, and any other value gives
            // {"province":"..."}.
            if (this == VALUE_NULL) {
                json.add("province", JsonNull.INSTANCE)
            } else {
                json.addProperty("province", this)
            }
        }

        firstLang?.apply {
            json.addProperty("first_lang", this)
        }

        secondLang?.apply {
            // Matches the province branch: "null" becomes JSON null under second_lang.
            if (this == VALUE_NULL) {
                json.add("second_lang", JsonNull.INSTANCE)
            } else {
                json.addProperty("second_lang", this)
            }
        }
        return json.toByteArray()
    }

    override fun execute(): RestJsonResult {
        return RestJsonResult(super.execute())
    }
}
