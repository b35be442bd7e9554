/*
 * Subtype of request; the override restates execute without changing its contract.
 */
package com.espressif.recorder_res.request.local

import com.espressif.recorder_res.request.BaseRequest
import com.espressif.recorder_res.request.BaseResult

interface LocalRequest : BaseRequest {
    override fun execute(): BaseResult
}
