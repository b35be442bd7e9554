/*
 * Startup screen that loads the last saved login off the main thread. It then opens the task list
 * if a user was found, or the login screen if not, and finishes itself in both cases. The work
 * runs in lifecycleScope, so it is cancelled if the activity is destroyed first.
 */
package com.espressif.recorder_res.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.espressif.recorder_res.activity.login.LoginActivity
import com.espressif.recorder_res.activity.task.TaskListActivity
import com.espressif.recorder_res.databinding.WelcomeActivityBinding
import com.espressif.recorder_res.model.user.User
import com.espressif.recorder_res.request.local.user.GetLastLoginRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WelcomeActivity : BaseActivity() {

    override fun initBinding(): ViewBinding {
        return WelcomeActivityBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        // Called after super.onCreate so the activity is set up before navigation starts.
        checkLastLogin()
    }

    private fun checkLastLogin() {
        lifecycleScope.launch {
            // The blocking local lookup runs on the IO dispatcher, and the result comes back on
            // the main thread for the navigation below.
            val lastUser = withContext(Dispatchers.IO) {
                GetLastLoginRequest().execute().user
            }
            if (lastUser == null) {
                Log.d(TAG, "checkLastLogin: load last login null")
                startActivity(Intent(this@WelcomeActivity, LoginActivity::class.java))
            } else {
                // User.login runs before TaskListActivity starts.
                User.login(lastUser)
                startActivity(Intent(this@WelcomeActivity, TaskListActivity::class.java))
            }
            // Removes this screen from the back stack so Back does not return to it.
            finish()
        }
    }

    companion object {
        private const val TAG = "WelcomeActivity"
    }
}
