/*
 * Account security screen with two buttons: one opens the password change screen and the other
 * opens account deletion. Each click starts the target activity without extras and does not close
 * this screen.
 */
package com.espressif.recorder_res.activity.user

import android.content.Intent
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.espressif.recorder_res.activity.BaseActivity
import com.espressif.recorder_res.activity.settings.ChangePasswordActivity
import com.espressif.recorder_res.databinding.AccountSecurityActivityBinding

class UserSecurityActivity : BaseActivity() {

    private lateinit var mBinding: AccountSecurityActivityBinding

    override fun initBinding(): ViewBinding {
        mBinding = AccountSecurityActivityBinding.inflate(layoutInflater)
        return mBinding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.changePasswordView.setOnClickListener {
            // The qualified this refers to the activity, not to the click listener lambda.
            val intent = Intent(this@UserSecurityActivity, ChangePasswordActivity::class.java)
            startActivity(intent)
        }
        mBinding.deleteAccountBtn.setOnClickListener {
            val intent = Intent(this@UserSecurityActivity, UserDeleteAccountActivity::class.java)
            startActivity(intent)
        }
    }
}
