/*
 * Wraps the change-password response and adds no fields to RestJsonResult.
 */
package com.espressif.recorder_res.request.rest.user

import com.espressif.recorder_res.request.rest.RestJsonResult
import com.github.brabeza.http.HttpResponse

class ChangePasswordResult(response: HttpResponse) : RestJsonResult(response) {

}
