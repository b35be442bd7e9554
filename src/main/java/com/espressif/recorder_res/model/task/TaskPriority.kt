/*
 * Three task priority levels; declaration order gives high ordinal 0.
 */
package com.espressif.recorder_res.model.task

enum class TaskPriority {
    high, medium, low
}
