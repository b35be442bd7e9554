/*
 * Parses a REST response body as JSON and judges success by its status field, not the HTTP code.
 * Properties initialize in declaration order, so the init block already sees the parsed status.
 */
package com.espressif.recorder_res.request.rest

import com.espressif.recorder_res.consts.Statuses
import com.espressif.recorder_res.event.LogoutEvent
import com.espressif.recorder_res.model.user.User
import com.espressif.recorder_res.request.BaseResult
import com.espressif.recorder_res.request.local.user.LogoutRequest
import com.github.brabeza.http.HttpResponse
import com.google.gson.JsonElement
import com.google.gson.JsonParser

import org.greenrobot.eventbus.EventBus

open class RestJsonResult(response: HttpResponse) : RestResult(response), BaseResult {

    val bodyJson: JsonElement? = response.body?.let {
        try {
            JsonParser.parseString(String(it))
        } catch (e: Exception) {
            null
        }
    }

    val status: Int? = bodyJson?.let {
        try {
            // A body that is not a JSON object, or a status that is not numeric such as "abc",
            // throws here and yields null.
            bodyJson.asJsonObject?.get("status")?.asInt
        } catch (e: Exception) {
            null
        }
    }

    val errMessage: String? = try {
        bodyJson?.asJsonObject?.get("message")?.asString
    } catch (e: Exception) {
        null
    }

    /**
     * Overrides the 2xx check of RestResult, so an HTTP 500 reply that carries the success status
     * still counts as success.
     */
    override var success: Boolean = status == Statuses.Success

    init {
        if (status == Statuses.NoAuth || status == Statuses.TokenExpired || status == Statuses.TokenInvalid) {
            // The uuid is read before the logout request runs, and it is posted with the event.
            val user = User.user()
            val uuid = user?.uuid

            val request = LogoutRequest()
            request.execute()

            EventBus.getDefault().post(LogoutEvent(uuid))
        }
    }
}
