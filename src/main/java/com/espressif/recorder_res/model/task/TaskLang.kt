/*
 * Pairs a language code with its display name as an immutable value.
 */
package com.espressif.recorder_res.model.task

data class TaskLang(
    val code: String,
    val name: String
)
