/*
 * Lists where a user's points come from: registration, tasks or invitations.
 */
package com.espressif.recorder_res.model.point

enum class PointType {

    /**
     * 注册
     */
    Register,

    /**
     * 任务
     */
    Task,

    /**
     * 邀请
     */
    Invite
}
