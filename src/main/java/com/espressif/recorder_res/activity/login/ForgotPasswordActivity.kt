/*
 * Runs the password-reset screen. The user enters an account, asks for a verification code, then
 * enters the code and a new password twice. The send button checks the account, starts a 60-second
 * resend countdown and fires the code request in the background. The confirm button checks all
 * four fields in order and sends the reset request on the IO dispatcher while a progress dialog is
 * shown. On success it returns the account to the caller through the activity result and closes.
 */
package com.espressif.recorder_res.activity.login

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.widget.Button
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.espressif.recorder_res.R
import com.espressif.recorder_res.activity.BaseActivity
import com.espressif.recorder_res.consts.ResultCodes
import com.espressif.recorder_res.consts.Statuses
import com.espressif.recorder_res.databinding.ForgotPasswordActivityBinding
import com.espressif.recorder_res.extension.toast
import com.espressif.recorder_res.extension.toastNetworkError
import com.espressif.recorder_res.request.rest.user.ForgotPasswordGetVerificationCodeRequest
import com.espressif.recorder_res.request.rest.user.ForgotPasswordRequest
import com.espressif.recorder_res.utils.UserUtils
import com.espressif.recorder_res.widget.MyProgressDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ForgotPasswordActivity:BaseActivity() {
    companion object{
        private const val TAG = "ForgotPasswordActivity"
    }

    /**
     * Set only in initBinding. Reading it before initBinding has run throws
     * UninitializedPropertyAccessException, so onCreate depends on initBinding having been called
     * by the time super.onCreate returns.
     */
    private lateinit var mBinding: ForgotPasswordActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the caller passes an account, it pre-fills the field. A missing or empty extra leaves
        // the field blank.
        val account = intent.getStringExtra("account")
        if (account?.isNotEmpty() == true){
            mBinding.accountEdit.setText(account)
        }

        //user edit watcher
        mBinding.accountEdit.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Each watcher clears the error on its own field as soon as the user edits it, so
                // a stale message from the last check does not stay on screen.
                mBinding.accountForm.error = null
            }
        })
        mBinding.verificationEdit.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                mBinding.verificationForm.error = null
            }
        })
        mBinding.passwdNewEdit.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                mBinding.passwdNewForm.error = null
            }
        })
        mBinding.passwdAgainEdit.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
               mBinding.passwdAgainForm.error = null
            }
        })

        //send verification code
        mBinding.sendVerificationBtn.setOnClickListener {
            getVerificationCode()
        }

        //change password button listener
        mBinding.confirmBtn.setOnClickListener {
            forgot()
        }
    }

    override fun initBinding(): ViewBinding {
        mBinding = ForgotPasswordActivityBinding.inflate(layoutInflater)
        return mBinding
    }

    /**
     * Validates the fields in a fixed order and returns at the first failure, so at most one field
     * shows an error at a time. Only when every check passes does it send the reset request.
     */
    private fun forgot() {
        //init form
        mBinding.accountForm.error = null
        mBinding.verificationForm.error = null
        mBinding.passwdNewForm.error = null
        mBinding.passwdAgainForm.error = null

        //get user account and verification
        var userAccount = mBinding.accountEdit.text?.toString() ?: ""
        if (userAccount.isEmpty()){
            mBinding.accountForm.error = getString(R.string.common_error_empty)
            return
        }

        // The value from checkAccount replaces the typed text and is what gets sent. A null result
        // becomes an empty string and is reported as an invalid account.
        userAccount = UserUtils.checkAccount(userAccount) ?: ""
        if (userAccount.isEmpty()){
            mBinding.accountForm.error = getString(R.string.forgot_passwd_error_account)
            return
        }

        val userVerification = mBinding.verificationEdit.text?.toString() ?: ""
        if (userVerification.isEmpty()){
            mBinding.verificationForm.error = getString(R.string.common_error_empty)
            return
        }

        //check new and again password
        val newPasswd = mBinding.passwdNewEdit.text?.toString() ?: ""
        val againPasswd = mBinding.passwdAgainEdit.text?.toString() ?: ""
        if (newPasswd.isEmpty()){
            mBinding.passwdNewForm.error = getString(R.string.common_error_empty)
            return
        }
        if (againPasswd.isEmpty()){
            mBinding.passwdAgainForm.error = getString(R.string.common_error_empty)
            return
        }

        if (!UserUtils.checkPassword(newPasswd)){
            mBinding.passwdNewForm.error = getString(R.string.common_password_format_hint)
            return
        }
        // The match check comes after the format check. So a badly formatted new password reports
        // the format error even when the two entries also differ.
        if (againPasswd != newPasswd){
            mBinding.passwdAgainForm.error = getString(R.string.forgot_passwd_error_password_match)
            return
        }

        // Disabling confirm blocks repeat submits while the request is in flight. It is re-enabled
        // after the dialog is dismissed, on both the success and failure paths.
        mBinding.confirmBtn.isEnabled = false
        lifecycleScope.launch {
            val progressDialog = MyProgressDialog(this@ForgotPasswordActivity) {
                setMessage(getString(R.string.forgot_passwd_progress))
            }
            progressDialog.show()
            // Only the request runs on IO. lifecycleScope resumes on the main thread, so the
            // toasts, setResult and view updates below run on the UI thread.
            val result = withContext(Dispatchers.IO){
                val request = ForgotPasswordRequest(userAccount,userVerification,newPasswd)
                request.execute()
            }
            if (result.success){
                val intent = Intent()
                intent.putExtra("account",userAccount)
                toast(getString(R.string.forgot_passwd_change_success))
                // Returns the account that checkAccount accepted, not the raw typed text, so the
                // caller can pre-fill its own field.
                setResult(ResultCodes.ForgotPassword,intent)
                finish()
            }else{
                // Known failure statuses map to localized messages. Any other status shows the
                // request's own errMessage.
                when(result.status){
                    Statuses.NetworkIOErr -> { toastNetworkError() }
                    Statuses.UserNotExist -> {
                        toast(getString(R.string.common_error_no_account))
                    }
                    Statuses.NotFound -> {
                        toast(getString(R.string.common_error_verification_code))
                    }
                    Statuses.Expired -> {
                        toast(getString(R.string.common_error_code_expired))
                    }
                    else -> { toast(result.errMessage) }
                }
            }
            progressDialog.dismiss()
            mBinding.confirmBtn.isEnabled = true
        }
    }

    /**
     * Uses the same two account checks as forgot. The countdown starts before the request is sent,
     * so the button stays locked for 60 seconds whatever the outcome. The request's result is only
     * logged.
     */
    private fun getVerificationCode(){
        //get user account
        var userAccount = mBinding.accountEdit.text?.toString() ?: ""
        if (userAccount.isEmpty()){
            mBinding.accountForm.error = getString(R.string.common_error_empty)
            return
        }

        userAccount = UserUtils.checkAccount(userAccount) ?: ""
        if (userAccount.isEmpty()){
            mBinding.accountForm.error = getString(R.string.forgot_passwd_error_account)
            return
        }

        val sendBtn = mBinding.sendVerificationBtn
        countDownVerification(sendBtn)

        // The request is tied to the activity's lifecycle, so it is cancelled if the activity is
        // destroyed first.
        lifecycleScope.launch(Dispatchers.IO) {
            val request = ForgotPasswordGetVerificationCodeRequest(userAccount)
            val result = request.execute()
            Log.d(TAG, "getVerificationCode: result: status: ${result.status}")
        }
    }

    /**
     * Disables the button and counts down one-second ticks. With totalTime 60, the label shows 60,
     * 59, …, 1, one value per tick. After the 60th delay, the button is re-enabled and its
     * original text restored.
     */
    private fun countDownVerification(sendBtn: Button) {
        sendBtn.isEnabled = false
        lifecycleScope.launch {
            val totalTime = 60
            var currentCount = 0
            val delayTime = 1000L
            while (currentCount < totalTime){
                withContext(Dispatchers.Main){
                    sendBtn.text = getString(R.string.forgot_passwd_code_resend,totalTime - currentCount)
                }
                // The delay suspends without blocking any thread. The counter only advances after
                // it completes, so each shown number stays on screen for about one second.
                withContext(Dispatchers.IO){
                    delay(delayTime)
                }
                currentCount++
            }

            withContext(Dispatchers.Main){
                sendBtn.isEnabled = true
                sendBtn.setText(R.string.forgot_passwd_send_code)
            }
        }
    }
}
