/*
 * Wraps a delete response as a JSON result with no extra fields.
 */
package com.espressif.recorder_res.request.rest.consignee

import com.espressif.recorder_res.request.rest.RestJsonResult
import com.github.brabeza.http.HttpResponse

class ConsigneeDeleteResult(response: HttpResponse) : RestJsonResult(response) {
}
