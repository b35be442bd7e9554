/*
 * Parses the tasks array of a successful progress reply into RecorderTask objects, in the same way
 * as the list result.
 */
package com.espressif.recorder_res.request.rest.task

import com.espressif.recorder_res.model.task.RecorderTask
import com.espressif.recorder_res.request.rest.RestJsonResult
import com.github.brabeza.http.HttpResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class TasksProgressGetResult(response: HttpResponse) : RestJsonResult(response) {

    var tasks: List<RecorderTask> = emptyList()

    init {
        if (success) {
            val taskArray = bodyJson!!.asJsonObject.get("tasks")
            try {
                // The type token carries the List<RecorderTask> element type, which erasure would
                // otherwise drop.
                val type = TypeToken.getParameterized(List::class.java, RecorderTask::class.java).type
                tasks = Gson().fromJson(taskArray, type)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
