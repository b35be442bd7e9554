/*
 * Turns a remaining duration into one deadline string that shows only the largest nonzero unit:
 * days, else hours, else minutes.
 */
package com.espressif.recorder_res.utils

import android.content.Context
import com.espressif.recorder_res.R
import com.github.brabeza.ext.time.MilliSecondX

object TaskUtils {
    fun getRegistrationDeadLineText(context: Context, time: Long): String {
        // Integer division truncates, so two days and five hours gives 2 with the day label and
        // drops the rest.
        val day = time / MilliSecondX.day
        if (day > 0) {
            return context.getString(R.string.task_registration_deadline, day, context.getString(R.string.task_time_day))
        }

        val hour = time % MilliSecondX.day / MilliSecondX.hour
        if (hour > 0) {
            return context.getString(R.string.task_registration_deadline, hour, context.getString(R.string.task_time_hour))
        }

        // Reached only when less than an hour is left; under one minute this gives 0 minutes.
        val minute = (time % MilliSecondX.day % MilliSecondX.hour) / MilliSecondX.minute
        return context.getString(R.string.task_registration_deadline, minute, context.getString(R.string.task_time_minute))
    }
}
