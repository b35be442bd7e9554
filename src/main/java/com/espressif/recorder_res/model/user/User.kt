/*
 * Holds a user's session and profile data; the companion keeps one current User, which login
 * replaces, logout clears and user() returns or null.
 */
package com.espressif.recorder_res.model.user

import com.espressif.recorder.android.objectbox.UserDao
import com.espressif.recorder_res.model.medal.UserMedal

import java.util.UUID

class User {
    var daoId = -1L
    var uid = -1
    var accessToken = ""
    var password = ""
    var account = ""
    var userCode = ""

    var birthday = ""
    var country = ""
    var firstLang = ""
    var secondLang: String? = null
    var province: String? = null

    /**
     * Generated per instance, so each User built from a UserDao gets a new uuid.
     */
    val uuid = UUID.randomUUID().toString()
    var point: Int = 0

    var consigneeDef: Int? = null

    var loginMedal: UserMedal? = null

    companion object {
        private var Instance: User? = null

        fun login(user: User) {
            Instance = user
        }

        fun logout() {
            Instance = null
        }

        fun user(): User? {
            return Instance
        }
    }

    constructor()

    //DAO 中存储的信息实体类 转换为业务逻辑实体类
    constructor(dao: UserDao) {
        // Only these five fields are copied; profile fields keep their defaults.
        daoId = dao.id
        uid = dao.uid
        accessToken = dao.accessToken
        password = dao.password
        account = dao.account
    }
}
