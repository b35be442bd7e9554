/*
 * Builds the final registration POST to /user/register, which combines the account, verification
 * code and password with profile fields, and wraps the response as a RegisterResult that exposes
 * the new user id.
 */
package com.espressif.recorder_res.request.rest.user

import com.espressif.recorder_res.extension.toByteArray
import com.espressif.recorder_res.request.rest.RestRequest
import com.github.brabeza.http.HttpMethod
import com.google.gson.JsonObject

class RegisterRequest(
    private val account: String,
    private val verificationCode : String,
    private val password: String,
    private val inviteCode: String?,
    private val gender: String,
    private val birthday: String,
    private val country: String,
    private val province: String?,
    private val firstLang: String,
    private val secondLang: String?,
) : RestRequest() {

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

        // Keys mix camelCase (verificationCode) and snake_case (invite_code, first_lang,
        // second_lang), and each spelling is part of the body format.
        jsonObject.addProperty("account", account)
        jsonObject.addProperty("verificationCode", verificationCode)
        jsonObject.addProperty("password", password)
        // Optional fields are left out when null rather than sent as JSON null. With inviteCode,
        // province and secondLang all null, the body has seven keys.
        if (inviteCode != null) jsonObject.addProperty("invite_code", inviteCode)
        jsonObject.addProperty("gender", gender)
        jsonObject.addProperty("birthday", birthday)
        jsonObject.addProperty("country", country)
        if (province != null) jsonObject.addProperty("province", province)
        jsonObject.addProperty("first_lang", firstLang)
        if (secondLang != null) jsonObject.addProperty("second_lang", secondLang)

        return jsonObject.toByteArray()
    }

    override fun execute(): RegisterResult {
        return RegisterResult(super.execute())
    }

}
