package com.espressif.recorder_res

import com.espressif.recorder_res.activity.WelcomeActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import recorderservice.RecorderService

/**
 * The start: Robolectric is the host. It starts the stand-in RecorderService, creates the
 * application from the manifest, launches WelcomeActivity and prints the activity that is showing
 * after it.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        RecorderService.start()
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        val showing = nextActivity(welcome).get()
        println("Showing: ${showing.javaClass.simpleName}")
    }
}
