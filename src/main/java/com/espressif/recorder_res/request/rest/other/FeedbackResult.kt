/*
 * Wraps a feedback response as a JSON result with no extra fields.
 */
package com.espressif.recorder_res.request.rest.other

import com.espressif.recorder_res.request.rest.RestJsonResult
import com.github.brabeza.http.HttpResponse

class FeedbackResult(response: HttpResponse) : RestJsonResult(response) {
}
