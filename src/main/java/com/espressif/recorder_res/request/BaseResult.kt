/*
 * Outcome of a request; success is mutable so the request can set it once its work ends.
 */
package com.espressif.recorder_res.request

interface BaseResult {
    var success: Boolean
}
