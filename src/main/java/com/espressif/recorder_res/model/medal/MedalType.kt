/*
 * Lists the medal categories: login, invitation and task medals.
 */
package com.espressif.recorder_res.model.medal

enum class MedalType {

    /**
     * 登录类
     */
    Login,

    /**
     * 邀请类
     */
    Invite,

    /**
     * 任务类
     */
    Task
}
