/*
 * Adds nothing to RestJsonResult; callers use its success, status and errMessage.
 */
package com.espressif.recorder_res.request.rest.commodity

import com.espressif.recorder_res.request.rest.RestJsonResult
import com.github.brabeza.http.HttpResponse

class UserCommodityOrderConfirmResult(response: HttpResponse) : RestJsonResult(response) {
}
