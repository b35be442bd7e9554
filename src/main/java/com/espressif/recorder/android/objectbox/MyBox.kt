/*
 * Holds the app-wide ObjectBox store and gives out typed boxes from it, so init must run before
 * store or boxFor is used.
 */
package com.espressif.recorder.android.objectbox

import android.content.Context
import io.objectbox.Box
import io.objectbox.BoxStore

object MyBox {
    lateinit var store: BoxStore
        private set

    fun init(context: Context) {
        store = MyObjectBox.builder().androidContext(context).build()
    }

    /**
     * Reified T lets callers write boxFor<CacheDao>().
     */
    inline fun <reified T> boxFor(): Box<T> {
        return store.boxFor(T::class.java)
    }
}
