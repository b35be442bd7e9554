/*
 * Typed wrapper over RestJsonResult for responses to the tel-only PUT; it adds no members.
 */
package com.espressif.recorder_res.request.rest.user

import com.espressif.recorder_res.request.rest.RestJsonResult
import com.github.brabeza.http.HttpResponse

class UserTelPutGetVerificationCodeResult(response: HttpResponse) : RestJsonResult(response) {
}
