/*
 * Holds one recording task's data in mutable properties: the constructor takes the required
 * fields, and the body properties start at zero, null, false or true until assigned.
 */
package com.espressif.recorder_res.model.task

import com.espressif.recorder_res.model.user.UserGender

class RecorderTask(
    var id: Int,
    var name: String,
    var deadline: Long,
    var total_applicants: Int,
    var applicants: Int,
    var priority: TaskPriority,
    var language: String,
    var age: IntArray,
    var gender: UserGender,
    var err_rate: Float,
    var point: Int,
    var registered: Boolean,
    var task_code: String?
) {
    /**
     * Body properties are not derived from constructor values; applicants_full, for example, stays
     * false whatever applicants and total_applicants hold.
     */
    var progress = 0

    var samplePath: String? = null
    var content_size = 0
    var description: String? = null
    var description_board: String? = null

    var distance = 0f

    var time_left: Long? = null

    var speed: TaskSpeed? = null
    var applicants_full = false
    var is_valid = true
    var has_board = false
    var has_next = false
    var next_content: String? = null
    var next_content_id = 0
}
