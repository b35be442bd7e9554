/*
 * Maps the whole JSON body of a successful details reply onto one RecorderTask with Gson.
 */
package com.espressif.recorder_res.request.rest.task

import com.espressif.recorder_res.model.task.RecorderTask
import com.espressif.recorder_res.request.rest.RestJsonResult
import com.github.brabeza.http.HttpResponse
import com.google.gson.Gson

class TaskDetailsGetResult(response: HttpResponse) : RestJsonResult(response) {

    /**
     * Stays null when the request did not succeed.
     */
    var task: RecorderTask? = null

    init {
        if (success) {
            task = Gson().fromJson(bodyJson!!, RecorderTask::class.java)
        }
    }

}
