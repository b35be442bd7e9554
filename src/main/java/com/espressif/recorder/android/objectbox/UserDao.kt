package com.espressif.recorder.android.objectbox

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Index

/**
 * Entity that will be stored using ObjectBox.
 */
@Entity
class UserDao {
    /**
     * Zero means unsaved; ObjectBox assigns the id on first put. It is separate from uid.
     */
    @Id var id: Long = 0

    /** 服务端用户id */
    var uid: Int = 0

    /**登录账号*/
    @Index
    var account: String = ""

    /**登录密码*/
    var password: String = ""

    /** access token */
    var accessToken: String = ""

    /** 创建时间 */
    var createAt: String = ""
}
