/*
 * Holds the verification-code request's response as RestJsonResult parses it; it adds no fields.
 */
package com.espressif.recorder_res.request.rest.user

import com.espressif.recorder_res.request.rest.RestJsonResult
import com.github.brabeza.http.HttpResponse

class UserEmailPutGetVerificationCodeResult(response: HttpResponse) :
    RestJsonResult(response)
