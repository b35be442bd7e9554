/*
 * Copies an HttpResponse into a result that counts as success for any 2xx code, so 204 succeeds
 * and 301 does not.
 */
package com.espressif.recorder_res.request.rest

import com.espressif.recorder_res.request.BaseResult
import com.github.brabeza.http.HttpResponse

open class RestResult(response: HttpResponse) : HttpResponse(
    response.code,
    response.message,
    response.headers,
    response.body,
    response.error,
), BaseResult {

    override var success: Boolean = response.code in 200..299
}
