/*
 * Holds one point redemption record and turns its epoch create_at, in milliseconds, into text with
 * the shared TimeUtils date format.
 */
package com.espressif.recorder_res.model.commodity

import com.espressif.recorder_res.utils.TimeUtils
import java.util.Date

class UserRedeem(
    /**
     * 积分
     */
    val point: Int,
    /**
     * 创建 epoch time
     */
    val create_at: Long,

    /**
     * 商品名称
     */
    val commodity_name: String
) {


    val createAtString: String
        get() {

            return TimeUtils.getDateFormat().format(Date(create_at))
        }
}
