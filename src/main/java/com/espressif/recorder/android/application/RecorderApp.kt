/*
 * Application entry point that stores itself in a global Instance and then sets up the BLE helper
 * and the ObjectBox store.
 */
package com.espressif.recorder.android.application

import androidx.multidex.MultiDexApplication
import com.espressif.recorder.android.objectbox.MyBox
import com.espressif.recorder_res.model.ble.BleHelper

class RecorderApp : MultiDexApplication() {

    override fun onCreate() {
        super.onCreate()
        Instance = this
        BleHelper.init(this)
        MyBox.init(this)
    }

    companion object {
        /**
         * Set in onCreate, so reading it any earlier throws.
         */
        lateinit var Instance: RecorderApp
    }
}
