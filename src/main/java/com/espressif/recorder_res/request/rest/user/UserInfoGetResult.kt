/*
 * Parses the /user response into profile properties once, in init, and only when the base
 * RestJsonResult reports success. Otherwise every property keeps its default: -1, an empty string,
 * null or 0.
 */
package com.espressif.recorder_res.request.rest.user

import com.espressif.recorder_res.request.rest.RestJsonResult
import com.github.brabeza.http.HttpResponse

class UserInfoGetResult(response: HttpResponse) : RestJsonResult(response) {
    /**
     * A value of -1 means nothing was parsed, because a successful parse overwrites it from the id
     * key.
     */
    var uid: Int = -1
        set(uid) {
            field = uid
        }

    var account: String = ""
        set(account) {
            field = account
        }

    var userCode: String = ""
        set(userCode) {
            field = userCode
        }

    var birthday: String = ""
        set(birthday) {
            field = birthday
        }

    var country: String = ""
        set(country) {
            field = country
        }

    var firstLang: String = ""
        set(firstLang) {
            field = firstLang
        }

    var province: String? = null
        set(province) {
            field = province
        }

    var secondLang: String? = null
        set(secondLang) {
            field = secondLang
        }

    var consigneeDef: Int? = null
        set(consigneeDef) {
            field = consigneeDef
        }

    var point: Int = 0
        set(point) {
            field = point
        }

    init {
        if (this.success) {
            // When success is true a body is asserted to exist, and a null bodyJson throws
            // NullPointerException out of this constructor.
            val data = bodyJson!!
            val userJsonObject = data.asJsonObject

            // uid will not be null
            uid = userJsonObject["id"].asInt

            // A missing account key gives an empty string. Likewise, province, second_lang and
            // consignee_def stay null when their keys are absent or JSON null.
            account = userJsonObject["account"]?.asString ?: ""

            // user code will not be null
            userCode = userJsonObject["user_code"].asString

            // id, user_code, birthday, country, first_lang and point are read without null
            // handling, so a missing key or a JSON null for any of them makes the constructor
            // throw.
            birthday = userJsonObject["birthday"].asString

            country = userJsonObject["country"].asString

            // takeUnless turns JSON null into Kotlin null, so "province": null gives province ==
            // null instead of an exception; a missing key gives null too.
            province = userJsonObject["province"]?.takeUnless { it.isJsonNull }?.asString

            // first language will not be null
            firstLang = userJsonObject["first_lang"].asString

            secondLang = userJsonObject["second_lang"]?.takeUnless { it.isJsonNull }?.asString

            // Uses the same null handling as province, so consignee_def stays null when the key is
            // absent or JSON null.
            consigneeDef = userJsonObject["consignee_def"]?.takeUnless { it.isJsonNull }?.asInt

            point = userJsonObject["point"].asInt
        }
    }
}
