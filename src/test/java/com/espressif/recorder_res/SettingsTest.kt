/*
 * Covers the settings screens for a user signed in before each test. It checks the settings page
 * (cache size, clearing the cache, account security, signing out), the account-security links,
 * password change, account deletion and feedback. Server state is checked through direct requests
 * such as LoginRequest or through RecorderService.feedback, and stored login state through
 * GetLastLoginRequest. confirm() presses the positive button of the latest AlertDialog and drains
 * the main looper, so the confirmed action has run before the next assertion.
 */
package com.espressif.recorder_res

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.espressif.recorder_res.activity.login.LoginActivity
import com.espressif.recorder_res.activity.settings.ChangePasswordActivity
import com.espressif.recorder_res.activity.settings.FeedbackActivity
import com.espressif.recorder_res.activity.settings.SettingsActivity
import com.espressif.recorder_res.activity.user.UserDeleteAccountActivity
import com.espressif.recorder_res.activity.user.UserSecurityActivity
import com.espressif.recorder_res.model.user.User
import com.espressif.recorder_res.request.local.user.GetLastLoginRequest
import com.espressif.recorder_res.request.rest.user.LoginRequest
import com.google.android.material.chip.Chip
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import recorderservice.RecorderService
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private lateinit var user: User

    @Before
    fun signIn() {
        user = signedInUser()
    }

    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun settingsShowsAndClearsTheCacheAndSignsOut() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        File(app.filesDir, "image").mkdirs()
        // A 2048-byte file guarantees a cache of at least 2 KB, whatever else is already stored.
        File(app.filesDir, "image/a.png").writeBytes(ByteArray(2048))
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val cache = activity.findViewById<TextView>(R.id.clearCacheInfo)
        assertEquals("2.5.2", activity.findViewById<TextView>(R.id.versionNameView).text)
        // The expected figure is the total of every file below filesDir, not just the image. With
        // only the 2048-byte image it would read 2.00 KB.
        val bytes = app.filesDir.walk().filter { it.isFile }.sumOf { it.length() }
        assertTrue(bytes >= 2048)
        waitUntil { cache.hint == String.format("%.2f KB", bytes / 1024.0) }

        // After confirmation the hint drops to 0.00 KB and filesDir is left with no entries at
        // all. Everything under it is removed, not just image/.
        activity.findViewById<View>(R.id.clearCacheView).performClick()
        confirm()
        waitUntil { cache.hint == "0.00 KB" }
        assertEquals(0, app.filesDir.listFiles()!!.size)

        activity.findViewById<View>(R.id.accountSecurityView).performClick()
        assertEquals(UserSecurityActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // Once confirmed, logout opens login, finishes the settings screen and clears the stored
        // login.
        activity.findViewById<View>(R.id.logoutBtn).performClick()
        confirm()
        assertEquals(LoginActivity::class.java, nextActivity(activity).get().javaClass)
        assertTrue(activity.isFinishing)
        assertEquals(null, GetLastLoginRequest().execute().user)
    }

    @Test
    fun accountSecurityOpensChangePasswordAndDeleteAccount() {
        val activity = Robolectric.buildActivity(UserSecurityActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.changePasswordView).performClick()
        assertEquals(ChangePasswordActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity.findViewById<View>(R.id.deleteAccountBtn).performClick()
        assertEquals(UserDeleteAccountActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun changePasswordChecksItsFieldsAndSignsInWithTheNewOne() {
        val activity = Robolectric.buildActivity(ChangePasswordActivity::class.java).setup().get()
        fun fill(current: String, new: String, again: String) {
            activity.findViewById<EditText>(R.id.currentPasswdEdit).setText(current)
            activity.findViewById<EditText>(R.id.newPasswdEdit).setText(new)
            activity.findViewById<EditText>(R.id.againPasswdEdit).setText(again)
            activity.findViewById<View>(R.id.confirmBtn).performClick()
        }
        fun error(id: Int) = activity.findViewById<TextInputLayout>(id).error?.toString()
        // Each fill breaks exactly one rule, and its error appears on the field it concerns. The
        // four cases are an empty current password, a badly formed new password, a repeat that
        // doesn't match, and a new password equal to the current one.
        fill("", "", "")
        assertEquals(activity.getString(R.string.common_error_empty), error(R.id.currentPasswdForm))
        fill("secret1", "short", "short")
        assertEquals(activity.getString(R.string.common_password_format_hint), error(R.id.newPasswdForm))
        fill("secret1", "secret2", "secret3")
        assertEquals(activity.getString(R.string.change_passwd_error_new_password_match), error(R.id.againPasswdForm))
        fill("secret1", "secret1", "secret1")
        assertEquals(activity.getString(R.string.change_passwd_error_new_password_current), error(R.id.newPasswdForm))
        // A wrong current password passes the local checks and is rejected by the server. Its
        // message appears as a toast, and the screen stays open.
        fill("wrong12", "secret2", "secret2")
        waitUntil { ShadowToast.getTextOfLatestToast() == "Wrong password" }
        assertFalse(activity.isFinishing)

        val oldToken = user.accessToken
        // Success replaces the token on the shared User object and in storage. A fresh login with
        // the new password then succeeds.
        fill("secret1", "secret2", "secret2")
        waitUntil { activity.isFinishing }
        assertNotEquals(oldToken, user.accessToken)
        assertEquals(user.accessToken, GetLastLoginRequest().execute().user!!.accessToken)
        assertTrue(LoginRequest("ann@mail.example.com", "secret2", null).execute().success)
    }

    @Test
    fun deleteAccountNeedsThePasswordThenSignsOutForGood() {
        val activity = Robolectric.buildActivity(UserDeleteAccountActivity::class.java).setup().get()
        val message = activity.findViewById<TextView>(R.id.message)
        waitUntil { message.text.startsWith("Deleting your account removes") }
        val delete = activity.findViewById<View>(R.id.deleteBtn)
        // Delete stays disabled until the password field holds text.
        assertFalse(delete.isEnabled)
        activity.findViewById<EditText>(R.id.passwordEdit).setText("wrong12")
        assertTrue(delete.isEnabled)
        // A wrong password is refused with a toast. A correct one opens login and shows the
        // success toast.
        delete.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.delete_account_error_password) }

        activity.findViewById<EditText>(R.id.passwordEdit).setText("secret1")
        delete.performClick()
        assertEquals(LoginActivity::class.java, nextActivity(activity).get().javaClass)
        assertEquals(activity.getString(R.string.delete_account_suc), ShadowToast.shownToastCount().let { ShadowToast.getTextOfLatestToast() })
        // After deletion, a login with the old credentials returns status 10101 instead of
        // succeeding.
        assertEquals(10101, LoginRequest("ann@mail.example.com", "secret1", null).execute().status)
    }

    @Test
    fun feedbackReachesTheServerWithItsTagAndVersion() {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val help = activity.findViewById<TextView>(R.id.helpContent)
        // The help text arrives asynchronously as the hint of helpContent, so the test waits for
        // it before submitting.
        waitUntil { help.hint?.startsWith("Tell us what went wrong") == true }
        val edit = activity.findViewById<EditText>(R.id.feedbackEditText)
        // Empty content is refused on the form and nothing is sent.
        activity.findViewById<View>(R.id.submitBtn).performClick()
        assertEquals(activity.getString(R.string.common_error_empty), activity.findViewById<TextInputLayout>(R.id.feedbackEditLayout).error)

        edit.setText("More tasks, please")
        activity.findViewById<View>(R.id.submitBtn).performClick()
        // The edit box empties after each sent feedback, which the test takes as the sign that the
        // request has finished.
        waitUntil { edit.text.isEmpty() }
        activity.findViewById<Chip>(R.id.bugChip).performClick()
        edit.setText("The timer stops")
        activity.findViewById<View>(R.id.submitBtn).performClick()
        waitUntil { edit.text.isEmpty() }
        // With no chip chosen, the tag is Suggestion. Clicking bugChip makes the next one Bug.
        // Both reach the server in the order they were sent.
        assertEquals(listOf("Suggestion" to "More tasks, please", "Bug" to "The timer stops"),
            RecorderService.feedback.map { it["tag"].asString to it["content"].asString })
        // appVersion combines the SDK level with the version name and code.
        assertEquals("Android SDK: 35; App version: 2.5.2(10)", RecorderService.feedback[0]["appVersion"].asString)
    }
}
