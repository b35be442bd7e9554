/*
 * Stores the user and then the last-login uid as two separate puts, writing the state that
 * GetLastLoginRequest reads back.
 */
package com.espressif.recorder_res.request.local.user

import com.espressif.recorder.android.objectbox.CacheDao
import com.espressif.recorder.android.objectbox.CacheDaoKeys
import com.espressif.recorder.android.objectbox.CacheDao_
import com.espressif.recorder.android.objectbox.MyBox
import com.espressif.recorder.android.objectbox.UserDao
import com.espressif.recorder.android.objectbox.UserDao_
import com.espressif.recorder_res.model.user.User
import com.espressif.recorder_res.request.local.LocalRequest

class UpdateLoginRequest(private val user: User) : LocalRequest {
    /**
     * Updates or inserts the user keyed by uid, with its account and token, then records that uid
     * as the last login.
     */
    override fun execute(): UpdateLoginResult {
        val result = UpdateLoginResult()

        val userDaoBox = MyBox.store.boxFor(UserDao::class.java)
        val userQuery = userDaoBox
            .query()
            .apply(UserDao_.uid.equal(user.uid))
            .build()
        // Reusing the found record keeps its id, so put updates that record instead of adding a
        // second one with the same uid, which would make findUnique throw.
        val userDao = userQuery.findUnique() ?: UserDao()
        userDao.uid = user.uid
        userDao.account = user.account
        userDao.accessToken = user.accessToken

        // put returns the entity id, which is newly assigned when the UserDao is new.
        result.userDaoId = userDaoBox.put(userDao)

        val cacheBox = MyBox.store.boxFor(CacheDao::class.java)
        val cacheQuery = cacheBox
            .query()
            .apply(CacheDao_.key.equal(CacheDaoKeys.LastUserId))
            .build()
        // The found entry is reused here too, so this key keeps a single entry and findUnique does
        // not throw.
        val cacheDao = cacheQuery.findUnique() ?: CacheDao()
        cacheDao.key = CacheDaoKeys.LastUserId
        cacheDao.iValue = user.uid
        cacheBox.put(cacheDao)

        result.success = true
        return result
    }
}
