/*
 * Reads the signup reply: the user's progress, whether more content follows, and the next content
 * to record with its sample path and speed.
 */
package com.espressif.recorder_res.request.rest.task

import com.espressif.recorder_res.model.task.TaskSpeed
import com.espressif.recorder_res.request.rest.RestJsonResult
import com.github.brabeza.http.HttpResponse

class TaskSignupResult(response: HttpResponse) : RestJsonResult(response) {

    /**
     * These defaults (-1, empty text, false, null) remain whenever the request did not succeed.
     */
    var progress: Int = -1
    var nextContentId: Int = -1
    var nextContent: String = ""
    var hasNext: Boolean = false
    var samplePath: String? = null
    var speed: TaskSpeed? = null

    init {
        if (success) {
            bodyJson!!.asJsonObject.let {
                hasNext = it.get("has_next").asBoolean
                progress = it.get("progress").asInt
                nextContentId = it.get("next_content_id").asInt
                nextContent = it.get("next_content").asString
                samplePath = it.get("samplePath")?.asString
                // The speed text must match a TaskSpeed constant name exactly, because valueOf
                // does no case folding.
                speed = TaskSpeed.valueOf(it.get("speed").asString)
            }
        }
    }

}
