/*
 * Robolectric tests that drive the account screens end to end against the service started before
 * each test: registering through the pager's pages, resetting a password, picking a region, and
 * being signed out on a rejected token. Each test builds activities, types into fields and taps
 * buttons through small View helpers, then uses waitUntil for replies that arrive asynchronously
 * before checking errors, toasts, results or data read back from the server. Results between
 * activities are handed over by hand with receiveResult.
 */
package com.espressif.recorder_res

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.SearchView
import androidx.viewpager.widget.ViewPager
import com.espressif.recorder_res.activity.login.ForgotPasswordActivity
import com.espressif.recorder_res.activity.login.LoginActivity
import com.espressif.recorder_res.activity.other.RegionSelectActivity
import com.espressif.recorder_res.activity.register.RegisterActivity
import com.espressif.recorder_res.activity.task.TaskListActivity
import com.espressif.recorder_res.model.user.User
import com.espressif.recorder_res.request.local.user.GetLastLoginRequest
import com.espressif.recorder_res.request.rest.user.LoginRequest
import com.espressif.recorder_res.request.rest.user.UserInfoGetRequest
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    /**
     * Runs startService before every test in this class.
     */
    @Before
    fun server() = startService()

    private fun <T : View> View.find(id: Int): T = findViewById(id)
    private fun View.type(id: Int, text: String) = find<EditText>(id).setText(text)
    private fun View.tap(id: Int) = find<View>(id).performClick()
    /**
     * The error text of a TextInputLayout, or null when it shows none.
     */
    private fun View.error(id: Int) = find<TextInputLayout>(id).error?.toString()
    /**
     * Climbs from a view to the ViewPager's direct child holding it, i.e. its page; the view must
     * sit inside a ViewPager.
     */
    private fun Activity.page(id: Int): View {
        var view: View = findViewById(id)
        while (view.parent !is ViewPager) view = view.parent as View
        return view
    }

    @Test
    fun registerWalksThePagesAndFillsTheAccountOnTheSignInScreen() {
        // An inviter account is made first so a real invite code can be read from its user info.
        registerAccount("inviter@mail.example.com", "secret1")
        val inviter = login("inviter@mail.example.com", "secret1")
        val inviteCode = UserInfoGetRequest(inviter.accessToken).execute().userCode

        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.registerBtn).performClick()
        // The intent LoginActivity started for a result is captured, used to build
        // RegisterActivity, and used again at the end to return the result.
        val started = shadowOf(login).nextStartedActivityForResult
        val activity = Robolectric.buildActivity(RegisterActivity::class.java, started.intent).setup().get()
        val accountPage = activity.findViewById<View>(R.id.accountForm)
        // Selects the second tab before the email fields below are filled.
        accountPage.find<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()

        accountPage.type(R.id.emailEdit, "inviter@mail.example.com")
        accountPage.tap(R.id.emailVerificationBtn)
        // An existing account must be rejected on the email field before any code is sent.
        waitUntil { accountPage.error(R.id.emailForm) == activity.getString(R.string.register_error_account_exists) }
        accountPage.type(R.id.emailEdit, "new@mail.example.com")
        accountPage.tap(R.id.emailVerificationBtn)
        // A code stored on the server for the new address shows the send request went through;
        // that code is typed in below.
        waitUntil { RecorderService.lastCode("new@mail.example.com") != null }
        accountPage.type(R.id.emailVerificationEdit, "000000x")
        // A wrong code keeps the user on this page with an error on the code field.
        accountPage.tap(R.id.nextBtn)
        waitUntil { accountPage.error(R.id.emailVerificationForm) == activity.getString(R.string.register_error_verification_code) }
        accountPage.type(R.id.emailVerificationEdit, RecorderService.lastCode("new@mail.example.com")!!)
        accountPage.tap(R.id.nextBtn)
        // The next page exists once inviteCodeEdit is in the hierarchy.
        waitUntil { activity.findViewById<View>(R.id.inviteCodeEdit) != null }

        val passwordPage = activity.page(R.id.inviteCodeEdit)
        // "abcdef" has no digit and is rejected without a server call, so the error is checked at
        // once with no waiting.
        passwordPage.type(R.id.passwordEdit, "abcdef")
        passwordPage.tap(R.id.nextBtn)
        assertEquals(activity.getString(R.string.register_error_password_invalid), passwordPage.error(R.id.passwordForm))
        passwordPage.type(R.id.passwordEdit, "secret2")
        passwordPage.type(R.id.passwordAgainEdit, "secret3")
        passwordPage.tap(R.id.nextBtn)
        assertEquals(activity.getString(R.string.register_error_password_not_match), passwordPage.error(R.id.passwordAgainForm))
        passwordPage.type(R.id.passwordAgainEdit, "secret2")
        // The invite code is checked by the server, so this error needs waitUntil.
        passwordPage.type(R.id.inviteCodeEdit, "ZZZZZZ")
        passwordPage.tap(R.id.nextBtn)
        waitUntil { passwordPage.error(R.id.inviteCodeForm) == activity.getString(R.string.register_error_invite_code) }
        passwordPage.type(R.id.inviteCodeEdit, inviteCode)
        passwordPage.tap(R.id.nextBtn)
        waitUntil { activity.findViewById<View>(R.id.registerBtn)?.isShown == true }

        val details = activity.page(R.id.registerBtn)
        details.tap(R.id.genderView); pickItem(1)
        details.tap(R.id.birthdayView)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        details.tap(R.id.provinceView)
        // Choosing a province before a country gives a toast instead of a list.
        waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.register_error_no_province) }
        details.tap(R.id.countryView)
        // China's row is found by its label rather than by a fixed position.
        val china = (ShadowDialog.getLatestDialog() as AlertDialog).listView.adapter.let { a ->
            (0 until a.count).first { a.getItem(it) == "China" }
        }
        pickItem(china)
        // The first province of China; the server check at the end expects Beijing and CN.
        details.tap(R.id.provinceView); pickItem(0)
        details.tap(R.id.langFirstView); pickItem(1)
        details.tap(R.id.langSecondView); pickItem(0)
        details.tap(R.id.policyAgreementBtn)
        // Each policy button opens a dialog: the agreement as message text, the privacy policy in
        // a web view.
        waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text?.contains("User Agreement") == true }
        details.tap(R.id.policyPrivacyBtn)
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.webView) != null }
        // Register stays disabled until the policy box is checked.
        assertFalse(details.find<Button>(R.id.registerBtn).isEnabled)
        details.find<MaterialCheckBox>(R.id.policyCheck).isChecked = true
        assertTrue(details.find<Button>(R.id.registerBtn).isEnabled)
        details.tap(R.id.registerBtn)

        waitUntil { activity.isFinishing }
        // The finished activity's result is replayed into LoginActivity, which must then fill the
        // account field with the new address.
        shadowOf(login).receiveResult(started.intent, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        assertEquals("new@mail.example.com", login.findViewById<EditText>(R.id.accountEdit).text.toString())
        val info = UserInfoGetRequest(login("new@mail.example.com", "secret2").accessToken).execute()
        assertEquals("Beijing" to "CN", info.province to info.country)
        assertEquals("2000-01-01", info.birthday)
        // The inviter's point total must read 30 after the new account used its code.
        assertEquals(30, UserInfoGetRequest(inviter.accessToken).execute().point)
    }

    @Test
    fun forgotPasswordResetsItWithTheCodeFromTheServer() {
        registerAccount("ann@mail.example.com", "secret1")
        // The screen is given the account as an extra, and the field is still typed in below.
        val intent = Intent().putExtra("account", "ann@mail.example.com")
        val activity = Robolectric.buildActivity(ForgotPasswordActivity::class.java, intent).setup().get()
        val root = activity.findViewById<View>(android.R.id.content)
        root.type(R.id.accountEdit, "ann@mail.example.com")
        root.tap(R.id.sendVerificationBtn)
        waitUntil { RecorderService.lastCode("ann@mail.example.com") != null }
        root.type(R.id.passwdNewEdit, "newpass1")
        root.type(R.id.passwdAgainEdit, "newpass1")
        // On this screen a wrong code gives a toast rather than a field error.
        root.type(R.id.verificationEdit, "999999x")
        root.tap(R.id.confirmBtn)
        waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.common_error_verification_code) }

        root.type(R.id.verificationEdit, RecorderService.lastCode("ann@mail.example.com")!!)
        root.tap(R.id.confirmBtn)
        waitUntil { activity.isFinishing }
        // After the reset the activity returns 3000, the old password gets status 10202, and the
        // new one signs in.
        assertEquals(3000, shadowOf(activity).resultCode)
        assertEquals(10202, LoginRequest("ann@mail.example.com", "secret1", null).execute().status)
        assertTrue(LoginRequest("ann@mail.example.com", "newpass1", null).execute().success)
    }

    @Test
    fun regionPickerSearchesAndReturnsThePhoneCodeToTheRegisterPage() {
        val register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        register.findViewById<View>(R.id.regionEdit).performClick()
        val started = shadowOf(register).nextStartedActivityForResult
        val activity = Robolectric.buildActivity(RegionSelectActivity::class.java, started.intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        val search = activity.findViewById<SearchView>(R.id.searchView)
        // Idles the main looper so the filter's results are posted, then lays the list out very
        // tall so every matching row becomes a child.
        fun rows(): List<String> {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(0, 0); list.layout(0, 0, 1080, 100000)
            return (0 until list.childCount).map { (list.getChildAt(it).findViewById<TextView>(R.id.text)).text.toString() }
        }
        // The same row must be found by name, by "GB", and by "44"; the lower-case "gb" below also
        // matches.
        search.setQuery("united king", false)
        assertEquals(listOf("United Kingdom +44"), rows())
        search.setQuery("GB", false)
        assertEquals(listOf("United Kingdom +44"), rows())
        search.setQuery("44", false)
        assertTrue("United Kingdom +44" in rows())
        search.setQuery("", false)
        // An empty query brings back the full list.
        assertTrue(rows().size > 100)
        search.setQuery("gb", false)
        rows()
        // Tapping the first "gb" row finishes the picker, and the register page must show "+44".
        list.getChildAt(0).performClick()
        assertTrue(activity.isFinishing)
        shadowOf(register).receiveResult(started.intent, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        assertEquals("+44", register.findViewById<EditText>(R.id.regionEdit).text.toString())
    }

    @Test
    fun aRejectedTokenSignsOutAndOpensSignIn() {
        registerAccount("ann@mail.example.com", "secret1")
        val user = login("ann@mail.example.com", "secret1")
        // The token is replaced before the task list opens, so its first request comes back
        // rejected.
        user.accessToken = "revoked"
        val activity = Robolectric.buildActivity(TaskListActivity::class.java).setup().get()
        // Expect LoginActivity started, the task list finishing, the user cleared and no last
        // login left.
        assertEquals(LoginActivity::class.java, nextActivity(activity).get().javaClass)
        assertTrue(activity.isFinishing)
        assertEquals(null, User.user())
        assertEquals(null, GetLastLoginRequest().execute().user)
    }
}
