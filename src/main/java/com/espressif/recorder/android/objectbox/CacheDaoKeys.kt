/*
 * Shared key strings for CacheDao rows.
 */
package com.espressif.recorder.android.objectbox

object CacheDaoKeys {
    const val LastUserId: String = "last_user_id"
}
