/*
 * Reads a submit reply, which takes one of two shapes chosen by has_next. If more content remains,
 * the reply gives the next content to record. Otherwise it gives the points and the optional medal
 * earned. Fields that belong to the other shape keep their defaults.
 */
package com.espressif.recorder_res.request.rest.task

import com.espressif.recorder_res.model.medal.UserMedal
import com.espressif.recorder_res.model.task.TaskSpeed
import com.espressif.recorder_res.request.rest.RestJsonResult
import com.github.brabeza.http.HttpResponse
import com.google.gson.Gson

class TaskSubmitResult(response: HttpResponse) : RestJsonResult(response) {

    var hasNext: Boolean = false
    var nextContentId: Int = -1
    var nextContent: String? = null
    var samplePath: String? = null
    var speed: TaskSpeed? = null
    var point = 0
    var medal: UserMedal? = null

    init {
        if (success) {
            bodyJson!!.asJsonObject.let {
                hasNext = it.get("has_next").asBoolean
                if (hasNext) {
                    nextContentId = it.get("next_content_id").asInt
                    nextContent = it.get("next_content").asString
                    samplePath = it.get("samplePath")?.asString
                    // An absent speed gives null. An unknown speed name is caught and also gives
                    // null, rather than failing the whole result.
                    speed = try {
                        it.get("speed")?.run { TaskSpeed.valueOf(asString) }
                    } catch (_: Exception) {
                        null
                    }
                } else {
                    point = it.get("point").asInt
                    // An absent medal leaves medal null. A present one is mapped onto UserMedal
                    // with Gson.
                    medal = it.get("medal")?.asJsonObject?.run { Gson().fromJson(this, UserMedal::class.java) }
                }
            }
        }
    }

}
