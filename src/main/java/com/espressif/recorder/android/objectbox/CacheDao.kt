/*
 * ObjectBox entity for a key-value cache, with one indexed string key and nullable string, int and
 * long value slots.
 */
package com.espressif.recorder.android.objectbox

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Index

@Entity
class CacheDao {
    /**
     * ObjectBox assigns a new id on put when this is 0.
     */
    @Id
    var id: Long = 0

    /**Key*/
    @Index
    var key: String = ""

    /**String value*/
    var sValue: String? = null

    /**Int value*/
    var iValue: Int? = null

    /**Long value*/
    var lValue: Long? = null
}
