/*
 * Turns the tasks array of a successful list reply into RecorderTask objects.
 */
package com.espressif.recorder_res.request.rest.task

import com.espressif.recorder_res.model.task.RecorderTask
import com.espressif.recorder_res.request.rest.RestJsonResult
import com.github.brabeza.http.HttpResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class TaskListGetResult(response: HttpResponse) : RestJsonResult(response) {

    var tasks: List<RecorderTask> = emptyList()

    init {
        if (success) {
            val taskArray = bodyJson!!.asJsonObject.get("tasks")
            try {
                // The parameterized type token gives Gson the element type List<RecorderTask>,
                // which a plain class literal cannot carry because generics are erased.
                val type = TypeToken.getParameterized(List::class.java, RecorderTask::class.java).type
                tasks = Gson().fromJson(taskArray, type)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
