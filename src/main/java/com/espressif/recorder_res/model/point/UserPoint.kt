/*
 * Holds one entry of points earned by a user, with its source type and an optional finer source,
 * and formats its millisecond create_at with the shared TimeUtils date format.
 */
package com.espressif.recorder_res.model.point

import com.espressif.recorder_res.utils.TimeUtils
import java.util.Date

class UserPoint(
    val id: Int,
    /**
     * 用户 id
     */
    val user_id: Int,
    /**
     * 积分
     */
    val point: Int,
    /**
     * 创建时间
     *
     * epoch time 毫秒
     */
    val create_at: Long,
    /**
     * 积分来源
     */
    val type: PointType,
    /**
     * 细分来源
     */
    val from: Int?
) {

    val createAtString: String
        get() {
            return TimeUtils.getDateFormat().format(Date(create_at))
        }

}
