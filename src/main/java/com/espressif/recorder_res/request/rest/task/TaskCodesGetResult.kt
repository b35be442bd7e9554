/*
 * Collects the string codes from the data array of a successful response into taskCodes.
 */
package com.espressif.recorder_res.request.rest.task

import com.espressif.recorder_res.request.rest.RestJsonResult
import com.github.brabeza.http.HttpResponse

class TaskCodesGetResult(response: HttpResponse): RestJsonResult(response) {

    val taskCodes: MutableList<String> = mutableListOf()

    /**
     * If the request failed or the body has no data member, taskCodes stays empty.
     */
    init {
        if (success) {
            bodyJson?.asJsonObject?.let {
                it.get("data")?.asJsonArray?.forEach { e ->
                    taskCodes.add(e.asString)
                }
            }
        }
    }

}
