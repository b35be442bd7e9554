/*
 * Three task speeds; ordinals run normal, fast, slow, not by speed.
 */
package com.espressif.recorder_res.model.task

enum class TaskSpeed {
    normal, fast, slow
}
