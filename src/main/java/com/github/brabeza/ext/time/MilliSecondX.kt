package com.github.brabeza.ext.time

/**
 * Lengths of time units in milliseconds.
 */
object MilliSecondX {
    const val minute: Long = 60_000L
    const val hour: Long = 60 * minute
    const val day: Long = 24 * hour
}
