/*
 * Shows the login screen: it checks the account and password fields, sends the login over the
 * network off the main thread, then records the signed-in user locally and opens the task list.
 * The register and forgot-password screens are opened through result launchers, and their returned
 * values refill the input fields. Each field's error message is cleared as soon as its text
 * changes, so a validation message only shows until the user edits that field. The launchers are
 * created in onCreate and unregistered in onDestroy.
 */
package com.espressif.recorder_res.activity.login

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.espressif.recorder_res.R
import com.espressif.recorder_res.activity.register.RegisterActivity
import com.espressif.recorder_res.activity.task.TaskListActivity
import com.espressif.recorder_res.consts.ResultCodes
import com.espressif.recorder_res.consts.Statuses
import com.espressif.recorder_res.databinding.LoginActivityBinding
import com.espressif.recorder_res.extension.toast
import com.espressif.recorder_res.model.user.User
import com.espressif.recorder_res.request.local.user.UpdateLoginRequest
import com.espressif.recorder_res.request.rest.user.LoginRequest
import com.espressif.recorder_res.utils.UserUtils
import com.espressif.recorder_res.widget.MyProgressDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginActivity : AppCompatActivity() {

    companion object {
        private const val TAG = "LoginActivity"
    }

    private lateinit var mBinding: LoginActivityBinding
    /**
     * Assigned in initLaunchers during onCreate; the register button's handler depends on it being
     * set before any click.
     */
    private lateinit var mRegisterLauncher: ActivityResultLauncher<Intent>
    private lateinit var mForgotPasswdLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "onCreate: $TAG")
        mBinding = LoginActivityBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        supportActionBar?.hide()
        // AndroidX only accepts registerForActivityResult before the activity reaches STARTED, so
        // the launchers are created here and not lazily on click.
        initLaunchers()

        // Clears only this field's error. The password watcher below does the same for its own
        // field.
        mBinding.accountEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) =
                Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
                Unit

            override fun afterTextChanged(s: Editable?) {
                mBinding.accountForm.error = null
            }
        })
        mBinding.passwordEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) =
                Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
                Unit

            override fun afterTextChanged(s: Editable?) {
                mBinding.passwordForm.error = null
            }
        })
        mBinding.loginBtn.setOnClickListener { login() }
        mBinding.registerBtn.setOnClickListener {
            mRegisterLauncher.launch(Intent(this, RegisterActivity::class.java))
        }
        mBinding.forgotPasswordBtn.setOnClickListener {
            val intent = Intent(this, ForgotPasswordActivity::class.java)
            // The typed account is sent untrimmed and only when non-empty, so the forgot-password
            // screen can prefill it.
            val account = mBinding.accountEdit.text?.toString() ?: ""
            if (account.isNotEmpty()) {
                intent.putExtra("account", account)
            }
            mForgotPasswdLauncher.launch(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        releaseLaunchers()
    }

    private fun initLaunchers() {
        mRegisterLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                Log.d(TAG, "initLaunchers: RegisterLauncher resultCode: ${it.resultCode}")
                // On success the register screen's account fills the account field, ready to log
                // in.
                if (it.resultCode == ResultCodes.RegisterSuccess) {
                    // Both extras are read from the result and copied into the fields, so login()
                    // can run on them unchanged.
                    val data = it.data!!
                    val account = data.getStringExtra("account")
                    val password = data.getStringExtra("password")
                    mBinding.accountEdit.setText(account)
                    mBinding.passwordEdit.setText(password)
                }
            }
        mForgotPasswdLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                Log.d(TAG, "initLaunchers: ForgotPasswdLauncher resultCode: ${it.resultCode}")
                // Runs for every result code, including cancel. The account field only changes
                // when a non-empty account comes back, so an empty result leaves the user's typing
                // in place.
                val data = it.data
                val account = data?.getStringExtra("account")
                if (account != null && account.isNotEmpty()) {
                    mBinding.accountEdit.setText(account)
                }
            }
    }

    private fun releaseLaunchers() {
        mRegisterLauncher.unregister()
        mForgotPasswdLauncher.unregister()
    }

    /**
     * Checks run in order (empty account, then format, then empty password), and the first failure
     * sets one field error and returns. At most one error is shown per attempt. The account is
     * trimmed but the password is not, so " bob " becomes "bob" while spaces in a password are
     * kept.
     */
    private fun login() {
        mBinding.accountForm.error = null
        mBinding.passwordForm.error = null
        var account = mBinding.accountEdit.text?.toString()?.trim() ?: ""
        val password = mBinding.passwordEdit.text?.toString() ?: ""
        // Format account to check
        val fAccount: String?
        if (account.isEmpty()) {
            mBinding.accountForm.error = getString(R.string.login_account_error_empty)
            return
        } else {
            // A null or empty return is treated as invalid. Otherwise the returned form replaces
            // what was typed.
            fAccount = UserUtils.checkAccount(account)
            if (fAccount.isNullOrEmpty()) {
                mBinding.accountForm.error = getString(R.string.login_account_error_invalid)
                return
            }
            // The formatted account is the value sent to the server and stored on the User, not
            // the raw text.
            account = fAccount
        }
        if (password.isEmpty()) {
            mBinding.passwordForm.error = getString(R.string.login_password_error_empty)
            return
        }
        // Show progress dialog
        lifecycleScope.launch {
            val progressDialog = MyProgressDialog(this@LoginActivity) {
                message = getString(R.string.login_progress_message)
            }
            progressDialog.show()
            // The request runs on the IO dispatcher, and execution resumes on the main thread so
            // the dialog and toasts can be updated.
            val result = withContext(Dispatchers.IO) {
                LoginRequest(account, password, null).execute()
            }
            if (!result.success) {
                // Three known statuses map to app strings. Any other failure falls back to the
                // message carried in the result.
                val msg = when (result.status) {
                    Statuses.UserNotExist -> getString(R.string.common_error_no_account)
                    Statuses.PasswdError -> getString(R.string.login_error_passwd)
                    Statuses.NetworkIOErr -> getString(R.string.common_error_network)
                    else -> result.errMessage
                }
                toast(msg)
                progressDialog.dismiss()
                return@launch
            }
            val user = User()
            user.uid = result.uid!!
            user.accessToken = result.accessToken!!
            user.account = account
            user.loginMedal = result.medal
            // The local record is written before User.login so that the user's daoId is already
            // set when the user is registered as logged in.
            val updateResult = withContext(Dispatchers.IO) {
                UpdateLoginRequest(user).execute()
            }
            user.daoId = updateResult.userDaoId
            User.login(user)
            Log.d(TAG, "login: access token received")
            // Start TaskListActivity
            val intent = Intent(this@LoginActivity, TaskListActivity::class.java)
            startActivity(intent)
            // Finishing removes the login screen from the back stack, so Back from the task list
            // does not return here.
            finish()
            progressDialog.dismiss()
        }
    }
}
