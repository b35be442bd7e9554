/*
 * Checks where WelcomeActivity leads. With nothing stored it goes to LoginActivity, and after
 * UpdateLoginRequest stores a user it goes to TaskListActivity, with User.user() then carrying
 * that uid and token. LogoutRequest clears the in-memory user, and the next start is on login
 * again.
 */
package com.espressif.recorder_res

import com.espressif.recorder_res.activity.WelcomeActivity
import com.espressif.recorder_res.activity.login.LoginActivity
import com.espressif.recorder_res.activity.task.TaskListActivity
import com.espressif.recorder_res.model.user.User
import com.espressif.recorder_res.request.local.user.LogoutRequest
import com.espressif.recorder_res.request.local.user.UpdateLoginRequest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * Builds and sets up WelcomeActivity, then returns whichever activity it starts next.
     */
    private fun start() = nextActivity(Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()).get()

    @Test
    fun withNothingStoredTheStartEndsOnLogin() {
        assertEquals(LoginActivity::class.java, start().javaClass)
    }

    @Test
    fun aStoredLoginStartsOnTheTaskListUntilLogout() {
        UpdateLoginRequest(User().apply { uid = 7; accessToken = "token" }).execute()
        assertEquals(TaskListActivity::class.java, start().javaClass)
        assertEquals(7, User.user()!!.uid)
        assertEquals("token", User.user()!!.accessToken)

        LogoutRequest().execute()
        assertEquals(null, User.user())
        assertEquals(LoginActivity::class.java, start().javaClass)
    }
}
