/*
 * Wraps the delete-account response in RestJsonResult's parsing and adds no fields of its own.
 */
package com.espressif.recorder_res.request.rest.user

import com.espressif.recorder_res.request.rest.RestJsonResult
import com.github.brabeza.http.HttpResponse

class UserDeleteAccountResult(response: HttpResponse) : RestJsonResult(response)
