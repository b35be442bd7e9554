/*
 * Contract for each registration step: its view binding, a coroutine scope, and a selection
 * callback.
 */
package com.espressif.recorder_res.activity.register

import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.CoroutineScope

interface RegisterPage {
    val binding: ViewBinding

    val scope: CoroutineScope

    fun onPageSelected()
}
