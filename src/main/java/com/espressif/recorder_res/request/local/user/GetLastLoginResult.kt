/*
 * Pairs a success flag with the last logged-in user, or null when there is none.
 */
package com.espressif.recorder_res.request.local.user

import com.espressif.recorder_res.model.user.User
import com.espressif.recorder_res.request.local.LocalResult

class GetLastLoginResult(
    override var success: Boolean,
    val user: User?
) : LocalResult
