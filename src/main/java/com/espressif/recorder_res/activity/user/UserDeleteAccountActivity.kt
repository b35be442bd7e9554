/*
 * Lets the user delete their account after typing a password. The delete button starts disabled,
 * and the text watcher enables it only while the password field is non-empty. A tap sends
 * UserDeleteAccountRequest with the current user's access token and the typed password off the
 * main thread; on success it toasts and calls logout, otherwise it toasts a message chosen by
 * result.status.
 */
package com.espressif.recorder_res.activity.user

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.espressif.recorder_res.R
import com.espressif.recorder_res.activity.BaseActivity
import com.espressif.recorder_res.consts.Statuses
import com.espressif.recorder_res.databinding.UserDeleteAccountActivityBinding
import com.espressif.recorder_res.extension.toast
import com.espressif.recorder_res.extension.toastNetworkError
import com.espressif.recorder_res.model.user.User
import com.espressif.recorder_res.request.rest.user.UserDeleteAccountRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserDeleteAccountActivity : BaseActivity() {

    private lateinit var mBinding: UserDeleteAccountActivityBinding

    override fun initBinding(): ViewBinding {
        mBinding = UserDeleteAccountActivityBinding.inflate(layoutInflater)
        return mBinding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.message.setAssetText(getString(R.string.delete_account_message))
        mBinding.passwordEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                mBinding.deleteBtn.isEnabled = !s.isNullOrEmpty()
            }
        })
        // Starts disabled because the watcher fires only on edits, so an untouched empty field
        // would otherwise leave the button enabled.
        mBinding.deleteBtn.isEnabled = false
        mBinding.deleteBtn.setOnClickListener {
            deleteAccount()
        }
    }

    private fun deleteAccount() {
        val password = mBinding.passwordEdit.text!!.toString()
        // Disabled while the request runs so repeated taps cannot send it twice; it is re-enabled
        // once any result arrives.
        mBinding.deleteBtn.isEnabled = false
        lifecycleScope.launch {
            // The blocking execute call runs on the IO dispatcher; lifecycleScope resumes on the
            // main thread afterwards, so the view updates and toasts below run on the UI thread.
            val result = withContext(Dispatchers.IO) {
                // The token is read at tap time, and the !! throws if no user is stored.
                UserDeleteAccountRequest(User.user()!!.accessToken, password).execute()
            }
            mBinding.deleteBtn.isEnabled = true
            if (result.success) {
                toast(getString(R.string.delete_account_suc))
                logout()
            } else {
                when (result.status) {
                    // Network error
                    Statuses.NetworkIOErr -> {
                        toastNetworkError()
                    }
                    // Wrong password
                    Statuses.PasswdError -> {
                        toast(getString(R.string.delete_account_error_password))
                    }
                    else -> {
                        // Any other failure status shows the errMessage carried by the result,
                        // unchanged.
                        toast(result.errMessage)
                    }
                }
            }
        }
    }

}
