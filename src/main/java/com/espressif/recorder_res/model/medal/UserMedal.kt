package com.espressif.recorder_res.model.medal

class UserMedal(
    /**
     * 勋章 id
     */
    val medal_id: Int,
    /**
     * 勋章名称
     */
    val name: String,
    /**
     * 图片 url
     */
    val image: String,

    /**
     * 勋章类型
     */
    val type: MedalType,
    /**
     * 连续成就次数
     */
    val count: Int,

    /**
     * 获得勋章的时间，如果未获得勋章，则该值为 null
     *
     * epoch time，毫秒
     */
    val create_at: Long?
) {
    val owned: Boolean
        get() {
            return create_at != null
        }
}
