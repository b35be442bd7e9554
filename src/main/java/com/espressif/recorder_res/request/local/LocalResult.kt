/*
 * Marker subtype of result, adding nothing beyond the inherited success flag.
 */
package com.espressif.recorder_res.request.local

import com.espressif.recorder_res.request.BaseResult

interface LocalResult : BaseResult
