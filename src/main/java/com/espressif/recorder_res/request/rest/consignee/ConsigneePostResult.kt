/*
 * Reads the id of a newly created consignee from a successful JSON response.
 */
package com.espressif.recorder_res.request.rest.consignee

import com.espressif.recorder_res.request.rest.RestJsonResult
import com.github.brabeza.http.HttpResponse

class ConsigneePostResult(response: HttpResponse) : RestJsonResult(response) {
    /**
     * Stays -1 when the request fails or the body has no id; a body of {"id": 42} sets it to 42.
     */
    var consigneeId : Int = -1

    init {
        this.consigneeId = if (this.success) this.bodyJson?.asJsonObject?.get("id")?.asInt ?: -1 else -1
    }
}
