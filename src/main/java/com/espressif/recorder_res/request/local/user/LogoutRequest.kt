package com.espressif.recorder_res.request.local.user

import com.espressif.recorder.android.objectbox.CacheDao
import com.espressif.recorder.android.objectbox.CacheDao_
import com.espressif.recorder.android.objectbox.CacheDaoKeys
import com.espressif.recorder.android.objectbox.MyBox
import com.espressif.recorder_res.model.user.User
import com.espressif.recorder_res.request.local.LocalRequest
import com.espressif.recorder_res.request.local.LocalResult

class LogoutRequest : LocalRequest {
    /**
     * Signs the current user out and forgets the last login that GetLastLoginRequest reads, so the
     * next start asks for a login again. The stored user row itself stays.
     */
    override fun execute(): LocalResult {
        User.logout()

        val cacheBox = MyBox.store.boxFor(CacheDao::class.java)
        cacheBox.query()
            .apply(CacheDao_.key.equal(CacheDaoKeys.LastUserId))
            .build()
            .remove()

        return object : LocalResult {
            override var success = true
        }
    }
}
