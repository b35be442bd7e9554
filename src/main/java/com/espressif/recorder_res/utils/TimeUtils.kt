/*
 * Returns a new SimpleDateFormat on each call, so callers never share one formatter's mutable
 * state.
 */
package com.espressif.recorder_res.utils

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

object TimeUtils {
    private const val DatePattern = "yyyy/MM/dd HH:mm:ss"
    fun getDateFormat(): DateFormat {
        return SimpleDateFormat(DatePattern, Locale.getDefault())
    }
}
