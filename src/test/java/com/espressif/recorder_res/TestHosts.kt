package com.espressif.recorder_res

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import com.espressif.recorder_res.model.user.User
import com.espressif.recorder_res.request.local.user.UpdateLoginRequest
import com.espressif.recorder_res.request.rest.user.LoginRequest
import com.espressif.recorder_res.request.rest.user.RegisterGetVerificationCodeRequest
import com.espressif.recorder_res.request.rest.user.RegisterRequest
import org.robolectric.Robolectric
import recorderservice.RecorderService
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Runs the main looper until [done] holds, while coroutines on the IO dispatcher finish.
 */
fun waitUntil(done: () -> Boolean) {
    // Counted in sleeps: Robolectric's clock stands still while the looper is paused.
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(20)
    }
    throw AssertionError("timed out")
}

/** Lays out the list's window at 1080x1920 and returns the rows that show on it. */
fun rows(list: RecyclerView): List<View> {
    shadowOf(Looper.getMainLooper()).idle()
    val exactly = { px: Int -> View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY) }
    list.rootView.apply { measure(exactly(1080), exactly(1920)); layout(0, 0, 1080, 1920) }
    val at = IntArray(2)
    return (0 until list.childCount).map { list.getChildAt(it) }
        .filter { it.isShown && it.height > 0 && it.getLocationInWindow(at).let { _ -> at[1] < 1920 && at[1] + it.height > 0 } }
}

/** The text of the TextView [id] in each row. */
fun texts(list: RecyclerView, id: Int) = rows(list).map { it.findViewById<TextView>(id).text.toString() }

/** Taps item [index] of the latest list dialog (a MaterialAlertDialogBuilder's setItems). */
fun pickItem(index: Int) {
    waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
    val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
    list.performItemClick(list.adapter.getView(index, null, list), index, index.toLong())
    shadowOf(Looper.getMainLooper()).idle()
}

/** The stand-in RecorderService, started once, with fresh seed data for each test. */
fun startService() {
    RecorderService.start()
    RecorderService.reset()
}

/** Registers an account through the app's own requests, with the code from the server's log. */
fun registerAccount(account: String, password: String, inviteCode: String? = null) {
    RegisterGetVerificationCodeRequest(account).execute()
    val code = RecorderService.lastCode(account)!!
    val result = RegisterRequest(account, code, password, inviteCode, "male", "1990-01-01", "GB", null, "en", null).execute()
    check(result.success) { "register failed: ${result.status}" }
}

/** A fresh server with one account, ann@mail.example.com, signed in. */
fun signedInUser(): User {
    startService()
    registerAccount("ann@mail.example.com", "secret1")
    return login("ann@mail.example.com", "secret1")
}

/** Signs in through LoginRequest and keeps the user as LoginActivity does. */
fun login(account: String, password: String): User {
    val result = LoginRequest(account, password, null).execute()
    check(result.success) { "login failed: ${result.status}" }
    val user = User().apply { uid = result.uid!!; accessToken = result.accessToken!!; this.account = account; loginMedal = result.medal }
    user.daoId = UpdateLoginRequest(user).execute().userDaoId
    User.login(user)
    return user
}

/**
 * The host's part of startActivity: waits for the activity to start another one and creates it
 * from the intent, as Android would.
 */
fun nextActivity(from: Activity): ActivityController<out Activity> {
    var intent: Intent? = null
    waitUntil { shadowOf(from).nextStartedActivity?.also { intent = it } != null }
    val cls = Class.forName(intent!!.component!!.className).asSubclass(Activity::class.java)
    return Robolectric.buildActivity(cls, intent).setup()
}
