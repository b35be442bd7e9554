/*
 * Success defaults to true, and userDaoId stays -1 until the user record is stored.
 */
package com.espressif.recorder_res.request.local.user

import com.espressif.recorder_res.request.local.LocalResult

class UpdateLoginResult : LocalResult {
    override var success = true
    var userDaoId = -1L
}
