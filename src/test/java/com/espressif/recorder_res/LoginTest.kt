/*
 * Tests the sign-in screen against the service started before each test. Field checks come first,
 * then the server's answers for an unknown account and a wrong password, then a successful
 * sign-in. After success it confirms the user is held both in memory through User.user() and in
 * storage through GetLastLoginRequest. It also confirms that a fresh WelcomeActivity then goes
 * straight to the task list.
 */
package com.espressif.recorder_res

import android.widget.Button
import android.widget.EditText
import com.espressif.recorder_res.activity.WelcomeActivity
import com.espressif.recorder_res.activity.login.LoginActivity
import com.espressif.recorder_res.activity.task.TaskListActivity
import com.espressif.recorder_res.model.user.User
import com.espressif.recorder_res.request.local.user.GetLastLoginRequest
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @Before
    fun server() = startService()

    @Test
    fun signInChecksItsFieldsAndTheServerThenOpensTheTaskList() {
        registerAccount("ann@mail.example.com", "secret1")
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val account = activity.findViewById<EditText>(R.id.accountEdit)
        val password = activity.findViewById<EditText>(R.id.passwordEdit)
        val accountForm = activity.findViewById<TextInputLayout>(R.id.accountForm)
        val passwordForm = activity.findViewById<TextInputLayout>(R.id.passwordForm)
        val loginBtn = activity.findViewById<Button>(R.id.loginBtn)
        // Sets both fields and clicks. Errors are read from the TextInputLayouts, not from the
        // EditTexts.
        fun attempt(a: String, p: String) {
            account.setText(a); password.setText(p); loginBtn.performClick()
        }

        // Each case fixes the error of the one before it: empty account, then an account without a
        // valid form, then an empty password. So the account is checked before the password.
        attempt("", "")
        assertEquals(activity.getString(R.string.login_account_error_empty), accountForm.error)
        attempt("ann", "")
        assertEquals(activity.getString(R.string.login_account_error_invalid), accountForm.error)
        attempt("ann@mail.example.com", "")
        assertEquals(activity.getString(R.string.login_password_error_empty), passwordForm.error)

        // Well-formed input goes to the server, and its answer arrives later as a toast, so these
        // wait instead of asserting at once.
        attempt("bob@mail.example.com", "secret1")
        waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.common_error_no_account) }
        attempt("ann@mail.example.com", "wrong1")
        waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.login_error_passwd) }

        // Success opens TaskListActivity directly, with no wait. The same uid is then found both
        // in User.user() and in the stored last login.
        attempt("ann@mail.example.com", "secret1")
        assertEquals(TaskListActivity::class.java, nextActivity(activity).get().javaClass)
        assertEquals("ann@mail.example.com", User.user()!!.account)
        assertEquals(User.user()!!.uid, GetLastLoginRequest().execute().user!!.uid)
        val next = nextActivity(Robolectric.buildActivity(WelcomeActivity::class.java).setup().get())
        assertEquals(TaskListActivity::class.java, next.get().javaClass)
    }
}
