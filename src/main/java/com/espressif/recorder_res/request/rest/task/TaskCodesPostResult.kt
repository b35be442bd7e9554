/*
 * Adds nothing to RestJsonResult, because a code-upload reply needs no fields beyond what the base
 * class parses.
 */
package com.espressif.recorder_res.request.rest.task

import com.espressif.recorder_res.request.rest.RestJsonResult
import com.github.brabeza.http.HttpResponse

class TaskCodesPostResult(response: HttpResponse) : RestJsonResult(response)
