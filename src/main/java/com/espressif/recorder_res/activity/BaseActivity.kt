/*
 * Base screen class that builds its layout from the subclass's view binding, shows the up arrow,
 * and in onCreate registers a logout listener and two result launchers, which onDestroy removes
 * again. When logout runs, it sends the request off the main thread and then posts a LogoutEvent.
 * Every live screen's listener receives that event on the main thread, and each screen whose
 * stored uuid matches finishes and opens the login screen. Subclasses receive launcher results by
 * overriding onActivityResult and onPermissionResults. The other helpers check Bluetooth and
 * location permissions and state, build a completion dialog, and load text from assets.
 */
package com.espressif.recorder_res.activity

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.location.LocationManagerCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.espressif.recorder_res.R
import com.espressif.recorder_res.activity.login.LoginActivity
import com.espressif.recorder_res.databinding.CompleteDialogBinding
import com.espressif.recorder_res.event.LogoutEvent
import com.espressif.recorder_res.extension.toast
import com.espressif.recorder_res.model.medal.UserMedal
import com.espressif.recorder_res.model.user.User
import com.espressif.recorder_res.request.local.user.LogoutRequest
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.ref.WeakReference

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Read once when the screen is constructed, so events are compared against the user signed in
     * at that moment; if nobody was signed in this is null, and a LogoutEvent carrying a null uuid
     * also matches.
     */
    private val userUUID = User.user()?.uuid

    private lateinit var mEventListener: BaseEventListener

    private lateinit var mActivityLauncher: ActivityResultLauncher<Intent>

    private lateinit var mPermissionLauncher: ActivityResultLauncher<Array<String>>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // initBinding runs before the launchers are assigned, so calling launchIntent or
        // requestPermissions from it would throw an uninitialized lateinit error.
        setContentView(initBinding().root)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        mEventListener = BaseEventListener(this)
        EventBus.getDefault().register(mEventListener)

        // AndroidX requires launchers to be registered before the activity reaches STARTED, which
        // doing it in onCreate satisfies.
        mActivityLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
                ::onActivityResult)

        mPermissionLauncher =
            registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions(),
                ::onPermissionResults
            )
    }

    protected abstract fun initBinding(): ViewBinding

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(mEventListener)
        mActivityLauncher.unregister()
        mPermissionLauncher.unregister()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Holding only a weak reference lets a destroyed screen be collected even while the bus holds
     * this listener; if it has been collected, the event is simply dropped.
     */
    class BaseEventListener(activity: BaseActivity) {
        private val ref: WeakReference<BaseActivity> = WeakReference(activity)

        /**
         * MAIN delivery matters because logout posts from an IO coroutine, while finish and
         * startActivity must run on the UI thread.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onLogoutEvent(event: LogoutEvent) {
            val activity = ref.get()
            activity?.onLogoutEvent(event)
        }
    }

    fun onLogoutEvent(event: LogoutEvent) {
        // A screen created for user "a" closes on LogoutEvent("a") and ignores LogoutEvent("b").
        if (event.userUUID == userUUID) {
            finish()
            // 跳转到登录页
            startActivity(Intent(this, LoginActivity::class.java))
        }
    }

    /**
     * Called with the result of every launch made through launchIntent or launchActivity; the
     * default ignores it.
     */
    protected open fun onActivityResult(result: ActivityResult) {

    }

    protected fun launchIntent(intent: Intent) {
        mActivityLauncher.launch(intent)
    }

    protected fun <A : Activity> launchActivity(cls: Class<A>) {
        val intent = Intent(this, cls)
        mActivityLauncher.launch(intent)
    }

    protected open fun onPermissionResults(results: Map<String, Boolean>) {

    }

    /**
     * An empty call launches nothing, so onPermissionResults is not called.
     */
    protected fun requestPermissions(vararg permissions: String) {
        if (permissions.isNotEmpty()) {
            mPermissionLauncher.launch(permissions.toList().toTypedArray())
        }
    }

    /**
     * Returns true only when nothing is missing; otherwise it starts one request for the missing
     * permissions and returns false, and the outcome arrives later in onPermissionResults. On API
     * 30 with location denied, the request holds only ACCESS_FINE_LOCATION.
     */
    protected fun checkAndRequestBlePermissions(): Boolean {
        val permissions = mutableListOf<String>()

        // Scan and connect are runtime permissions only from API 31, so they are checked only
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.BLUETOOTH_SCAN
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissions.add(Manifest.permission.BLUETOOTH_SCAN)
            }

            if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.BLUETOOTH_CONNECT
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissions.add(Manifest.permission.BLUETOOTH_CONNECT)
            }
        }

        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
        }

        return if (permissions.isEmpty()) {
            true
        } else {
            mPermissionLauncher.launch(permissions.toTypedArray())
            false
        }

    }

    /**
     * Stops at the first problem: Bluetooth off, then location services off, each with its own
     * toast.
     */
    protected fun checkBleEnabled(): Boolean {
        val bleAdapter = getSystemService(BluetoothManager::class.java).adapter
        if (!bleAdapter.isEnabled) {
            toast(getString(R.string.common_bluetooth_disable))
            return false
        }

        // Below API 28 the location-services check is skipped entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && !LocationManagerCompat.isLocationEnabled(
                getSystemService(LocationManager::class.java)
            )
        ) {
            toast(getString(R.string.common_gps_disable))
            return false
        }

        return true
    }

    protected fun getDisablePermissionMessage(permission: String): String {
        // Unlisted permissions map to 0, which yields an empty string so callers can tell that no
        // message exists.
        val messageId = when (permission) {
            Manifest.permission.ACCESS_FINE_LOCATION -> R.string.common_location_permission
            Manifest.permission.BLUETOOTH_CONNECT -> R.string.common_connect_permission
            Manifest.permission.BLUETOOTH_SCAN -> R.string.common_scan_permission
            Manifest.permission.RECORD_AUDIO -> R.string.common_record_permission
            else -> 0
        }

        return if (messageId == 0) "" else getString(messageId)
    }

    /**
     * Without a medal the message shows the point count; with one it shows the medal name.
     */
    protected fun getCompleteDialog(medal: UserMedal?, point: Int = 0): AlertDialog {
        val message = if (medal == null) {
            getString(R.string.record_complete_point, point)
        } else {
            getString(R.string.record_complete_badge, medal.name)
        }

        // medal_id 4 gives task_medal_4; any id outside 1 to 9, or a null medal, falls back to
        // task_complete.
        val medalId = when (medal?.medal_id) {
            1 -> R.drawable.task_medal_1
            2 -> R.drawable.task_medal_2
            3 -> R.drawable.task_medal_3
            4 -> R.drawable.task_medal_4
            5 -> R.drawable.task_medal_5
            6 -> R.drawable.task_medal_6
            7 -> R.drawable.task_medal_7
            8 -> R.drawable.task_medal_8
            9 -> R.drawable.task_medal_9
            else -> R.drawable.task_complete
        }

        val completeBinding = CompleteDialogBinding.inflate(layoutInflater)
        completeBinding.text.text = message
        completeBinding.icon.setImageResource(medalId)
        val builder = MaterialAlertDialogBuilder(this).setView(completeBinding.root)
        return builder.create()
    }

    protected fun logout() {
        lifecycleScope.launch(Dispatchers.IO) {
            // The uuid is read before the request runs, so the event names the user who was signed
            // in when logout began; if execute throws, no event is posted.
            val uuid = User.user()?.uuid
            LogoutRequest().execute()
            // 触发
            EventBus.getDefault().post(LogoutEvent(uuid))
        }
    }

    /**
     * Reads assets/strings/<fileName> as UTF-8 and closes the stream through use; a missing file
     * throws. It blocks, so the TextView helpers below call it on the IO dispatcher.
     */
    protected fun getAssetString(fileName: String): String {
        return assets.open("strings/$fileName").use {
            it.readBytes().toString(Charsets.UTF_8)
        }
    }

    protected fun TextView.setAssetText(fileName: String) {
        // lifecycleScope resumes on the main thread for the assignment, and the coroutine is
        // cancelled when the screen is destroyed, so text is never set after that.
        lifecycleScope.launch {
            val string = withContext(Dispatchers.IO) {
                getAssetString(fileName)
            }
            this@setAssetText.text = string
        }
    }

    /**
     * Same flow as setAssetText, but fills the hint instead of the text.
     */
    protected fun TextView.setAssetHint(fileName: String) {
        lifecycleScope.launch {
            val string = withContext(Dispatchers.IO) {
                getAssetString(fileName)
            }
            this@setAssetHint.hint = string
        }
    }
}
