/*
 * Contract for an operation whose blocking execute call returns its outcome.
 */
package com.espressif.recorder_res.request

interface BaseRequest {
    fun execute(): BaseResult
}
