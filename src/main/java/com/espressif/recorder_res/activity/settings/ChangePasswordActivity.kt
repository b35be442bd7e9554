/*
 * A settings screen lets a signed-in user change their password: three text fields are checked
 * locally, then a change request runs on the IO dispatcher while a progress dialog is shown. On
 * success the screen logs in again with the new password to get a fresh access token, hands the
 * updated user to a local update request, and closes. Each field's error is cleared as soon as its
 * text is edited, and the confirm button stays disabled while the request is in flight.
 */
package com.espressif.recorder_res.activity.settings

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.espressif.recorder_res.R
import com.espressif.recorder_res.activity.BaseActivity
import com.espressif.recorder_res.consts.Statuses
import com.espressif.recorder_res.databinding.ChangePasswordActivityBinding
import com.espressif.recorder_res.extension.toast
import com.espressif.recorder_res.extension.toastNetworkError
import com.espressif.recorder_res.model.user.User
import com.espressif.recorder_res.request.local.user.UpdateLoginRequest
import com.espressif.recorder_res.request.rest.user.ChangePasswordRequest
import com.espressif.recorder_res.request.rest.user.LoginRequest
import com.espressif.recorder_res.utils.UserUtils
import com.espressif.recorder_res.widget.MyProgressDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChangePasswordActivity : BaseActivity() {
    
    companion object {
        private const val TAG = "ChangePasswordActivity"
    }
    
    private lateinit var mBinding: ChangePasswordActivityBinding
    
    /**
     * Evaluated when the activity is constructed; if no user is signed in, the non-null assertion
     * throws before onCreate runs.
     */
    internal val mUser: User = User.user()!!
    
    /**
     * mBinding is assigned only here, and onCreate reads it right after super.onCreate, so this
     * must have run by then or the lateinit access throws.
     */
    override fun initBinding(): ViewBinding {
        mBinding = ChangePasswordActivityBinding.inflate(layoutInflater)
        return mBinding
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Only afterTextChanged does anything: editing a field removes the error that
        // checkPassword set on its form.
        mBinding.currentPasswdEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            
            }
            
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            
            }
            
            override fun afterTextChanged(s: Editable?) {
                mBinding.currentPasswdForm.error = null
            }
            
        })
        
        mBinding.newPasswdEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            
            }
            
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            
            }
            
            override fun afterTextChanged(s: Editable?) {
                mBinding.newPasswdForm.error = null
            }
            
        })
        
        mBinding.againPasswdEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            
            }
            
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            
            }
            
            override fun afterTextChanged(s: Editable?) {
                mBinding.againPasswdForm.error = null
            }
        })
        
        mBinding.confirmBtn.setOnClickListener {
            if (checkPassword()) {
                changePassword()
            }
        }
    }
    
    /**
     * All three errors are cleared first, then the checks run in a fixed order and the first
     * failure sets one error and returns. For example, with new "abc" and again "abd", a format
     * failure on "abc" is reported on the new field and the mismatch is never shown.
     */
    private fun checkPassword(): Boolean {
        val currentPassword = mBinding.currentPasswdEdit.text?.toString() ?: ""
        val newPassword = mBinding.newPasswdEdit.text?.toString() ?: ""
        val againPassword = mBinding.againPasswdEdit.text?.toString() ?: ""
        
        mBinding.currentPasswdForm.error = null
        mBinding.newPasswdForm.error = null
        mBinding.againPasswdForm.error = null
        
        val emptyError = getString(R.string.common_error_empty)
        
        if (currentPassword.isEmpty()) {
            mBinding.currentPasswdForm.error = emptyError
            return false
        }
        
        if (newPassword.isEmpty()) {
            mBinding.newPasswdForm.error = emptyError
            return false
        }
        
        if (againPassword.isEmpty()) {
            mBinding.againPasswdForm.error = emptyError
            return false
        }
        
        // Format is checked only after all three fields are non-empty, and before the two new
        // entries are compared.
        if (!UserUtils.checkPassword(newPassword)) {
            mBinding.newPasswdForm.error = getString(R.string.common_password_format_hint)
            return false
        }
        
        if (newPassword != againPassword) {
            mBinding.againPasswdForm.error =
                getString(R.string.change_passwd_error_new_password_match)
            return false
        }
        
        // Reached only when the new password is well-formed and both entries match.
        if (newPassword == currentPassword) {
            mBinding.newPasswdForm.error =
                getString(R.string.change_passwd_error_new_password_current)
            return false
        }
        
        return true
    }
    
    private fun changePassword() {
        // Disabled before the coroutine starts and re-enabled only after the dialog is dismissed,
        // whatever the result; this also runs on the success path after finish() has been called.
        mBinding.confirmBtn.isEnabled = false
        lifecycleScope.launch {
            MyProgressDialog(
                this@ChangePasswordActivity,
            ) {
                setMessage(getString(R.string.change_passwd_progress_message))
            }.let { dialog ->
                dialog.show()
                
                // The text is read again rather than passed in; checkPassword has just rejected
                // null or empty fields, so these assertions hold for the click that triggered this
                // call.
                val currentPassword = mBinding.currentPasswdEdit.text!!.toString()
                val newPassword = mBinding.newPasswdEdit.text!!.toString()
                
                val result = withContext(Dispatchers.IO) {
                    ChangePasswordRequest(mUser.accessToken, currentPassword, newPassword)
                        .execute()
                }
                if (!result.success) {
                    // A network I/O status gets the generic network toast; any other failure shows
                    // the message carried in the result.
                    if (result.status == Statuses.NetworkIOErr) {
                        toastNetworkError()
                    } else {
                        toast(result.errMessage)
                    }
                } else {
                    toast(getString(R.string.change_passwd_success))
                    // This suspends until the re-login finishes, so the dialog stays up and
                    // finish() waits for the token update.
                    updateUserToken(newPassword)
                    finish()
                }
                
                dialog.dismiss()
            }
            mBinding.confirmBtn.isEnabled = true
        }
    }
    
    /**
     * Logs in with the account and the new password; only when that login succeeds is the
     * in-memory token replaced and the user passed to UpdateLoginRequest. If it fails, mUser keeps
     * the old token and nothing is reported. A successful result with a null token makes the
     * assertion throw.
     */
    private suspend fun updateUserToken(password: String) {
        withContext(Dispatchers.IO) {
            // Only the account is logged, not the password.
            Log.d(TAG, "updateUserToken: account: ${mUser.account}")
            LoginRequest(mUser.account, password, null).execute().apply {
                if (success) {
                    mUser.accessToken = accessToken!!
                    UpdateLoginRequest(mUser).execute()
                }
            }
        }
        
    }
    
    
}
