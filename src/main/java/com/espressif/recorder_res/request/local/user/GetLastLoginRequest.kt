/*
 * Reads the uid stored under the last-user cache key, then loads the user with that uid from the
 * ObjectBox store. Success is always true, and user stays null when there is no cache entry, no
 * uid or no matching user.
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

class GetLastLoginRequest : LocalRequest {
    override fun execute(): GetLastLoginResult {
        var user: User? = null

        val cacheDaoBox = MyBox.store.boxFor(CacheDao::class.java)
        val cacheDaoQuery = cacheDaoBox
            .query()
            .apply(CacheDao_.key.equal(CacheDaoKeys.LastUserId))
            .build()
        // findFirst accepts several entries under this key and takes the first one.
        val cacheDao = cacheDaoQuery.findFirst()

        val userId = cacheDao?.iValue
        if (userId != null) {
            val userDaoBox = MyBox.store.boxFor(UserDao::class.java)
            val userQuery = userDaoBox
                .query()
                .apply(UserDao_.uid.equal(userId))
                .build()
            // findUnique throws if more than one user has this uid, so uids must stay unique.
            // UpdateLoginRequest keeps them unique by reusing the existing record.
            userQuery.findUnique()?.let { userDao ->
                user = User(userDao)
            }
        }

        return GetLastLoginResult(true, user)
    }
}
