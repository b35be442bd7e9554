/*
 * Runs the account step of registration, where the user registers with either a phone number
 * (region code plus number) or an email address. The selected tab decides which input group is
 * shown and which one the Next button checks. Asking for a code first checks with the server that
 * the account is free, then requests a code and locks the send button for a countdown. Next sends
 * the account and typed code for checking, and on success stores both in public fields before
 * telling the activity to move on. All coroutines run in the activity's lifecycleScope, and the
 * activity is reached only through a weak reference.
 */
package com.espressif.recorder_res.activity.register

import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.widget.Button
import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope
import com.espressif.recorder_res.R
import com.espressif.recorder_res.config.AppConfig
import com.espressif.recorder_res.consts.Statuses
import com.espressif.recorder_res.databinding.RegisterAccountPageBinding
import com.espressif.recorder_res.extension.gone
import com.espressif.recorder_res.extension.isPhoneNumber
import com.espressif.recorder_res.extension.toast
import com.espressif.recorder_res.extension.toastNetworkError
import com.espressif.recorder_res.extension.visible
import com.espressif.recorder_res.request.rest.user.RegisterCheckRequest
import com.espressif.recorder_res.request.rest.user.RegisterCheckVerificationCodeRequest
import com.espressif.recorder_res.request.rest.user.RegisterGetVerificationCodeRequest
import com.github.brabeza.ext.base.isEmail
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference

class RegisterAccountPage(activity: RegisterActivity) : RegisterPage {
    companion object {
        private const val TAG = "RegisterAccountPage"
        private const val TAB_TEL = 0
        private const val TAB_EMAIL = 1
        /**
         * The countdown has 60 ticks of 1000 ms, so the resend button stays locked for about a
         * minute and its label counts from 60 down to 1.
         */
        private const val VerifyCDCount = 60
        private const val VerifyCDInterval = 1000L
    }
    /**
     * Every call into the activity goes through ref.get() with a null check, so toasts, strings,
     * region selection and page changes are skipped once the activity has been collected.
     */
    private val ref = WeakReference(activity)
    /**
     * lifecycleScope cancels these coroutines when the activity is destroyed, which also stops any
     * running countdown or pending request.
     */
    override val scope: CoroutineScope = activity.lifecycleScope
    override val binding = RegisterAccountPageBinding.inflate(activity.layoutInflater)

    private var mPhoneNumber: String? = null
    private var mPhoneVerifyCode: String? = null
    private var mEmail: String? = null
    private var mEmailVerifyCode: String? = null

    /**
     * These two fields are set only when the server accepts the code, just before nextPage() is
     * called, so a later page sees the verified pair; until then they stay null.
     */
    var account: String? = null
    var verificationCode: String? = null

    init {
        initTab()
        initTelPage()
        initEmailPage()
        binding.nextBtn.setOnClickListener {
            // Only the form on the selected tab is validated, so whatever is typed in the hidden
            // form is ignored.
            when (binding.tabLayout.selectedTabPosition) {
                TAB_TEL -> checkVerifyTel()
                TAB_EMAIL -> checkVerifyEmail()
                else -> Log.e(TAG, "createAccountPage: next click tab select error")
            }
        }
    }

    private fun initTab() {
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            // Only selection matters here: it shows the chosen group and hides the other, and
            // unselect and reselect do nothing.
            override fun onTabSelected(tab: TabLayout.Tab) {
                when (tab.position) {
                    TAB_TEL -> {
                        binding.telGroup.visible()
                        binding.emailGroup.gone()
                    }

                    TAB_EMAIL -> {
                        binding.emailGroup.visible()
                        binding.telGroup.gone()
                    }

                    else -> Log.e(TAG, "onTabSelected: select unknown tab: ${tab.position}")
                }
            }
            override fun onTabUnselected(tab: TabLayout.Tab) { }
            override fun onTabReselected(tab: TabLayout.Tab) { }
        })
    }

    private fun initTelPage() {
        // The region field starts with AppConfig.regionCode, so the user usually only types the
        // local number.
        binding.regionEdit.setText(AppConfig.regionCode)
        binding.regionEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

            override fun afterTextChanged(s: Editable?) {
                // Any edit clears the field's error, so an earlier validation or server error goes
                // away as soon as the user changes the input. The other watchers below do the same
                // for their own fields.
                binding.regionForm.error = null
            }

        })

        binding.telEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

            override fun afterTextChanged(s: Editable?) {
                binding.telForm.error = null
            }

        })

        binding.telVerificationEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

            override fun afterTextChanged(s: Editable?) {
                binding.telVerificationForm.error = null
            }

        })

        // The end icon's tint follows focus, using the focus colour while the region field is
        // active and the normal colour otherwise.
        binding.regionEdit.setOnFocusChangeListener { _, hasFocus ->
            val activity = ref.get() ?: return@setOnFocusChangeListener
            val color = when(hasFocus) {
                true -> activity.getColorStateList(R.color.input_focus)
                else -> activity.getColorStateList(R.color.input_normal)
            }
            binding.regionForm.setEndIconTintList(color)
        }

        // Both tapping the field and tapping its end icon ask the activity to pick a region
        // instead of typing one.
        binding.regionEdit.setOnClickListener {
            ref.get()?.selectRegion()
        }

        binding.regionForm.setEndIconOnClickListener {
            ref.get()?.selectRegion()
        }

        binding.telVerificationBtn.setOnClickListener {
            binding.telVerificationForm.error = null
            onTelVerificationCodeSendClick()
        }

    }

    private fun initEmailPage() {
        binding.emailEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

            override fun afterTextChanged(s: Editable?) {
                binding.emailForm.error = null
            }
        })

        binding.emailVerificationEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

            override fun afterTextChanged(s: Editable?) {
                binding.emailVerificationForm.error = null
            }
        })

        binding.emailVerificationBtn.setOnClickListener {
            binding.emailVerificationForm.error = null
            onEmailVerificationCodeSendClick()
        }
    }

    override fun onPageSelected() {
        // nothing todo
    }

    /**
     * Returns null once the activity is gone. Assigning that null to a form's error simply clears
     * the error.
     */
    fun getString(@StringRes resId: Int): String? {
        return ref.get()?.getString(resId)
    }

    private fun onTelVerificationCodeSendClick() {
        // If validation fails, the form error is already set and no request starts.
        val phoneNumber = checkTel() ?: return
        mPhoneNumber = phoneNumber
        scope.launch {
            // The button is disabled while the availability check runs, which blocks duplicate
            // taps. It is re-enabled afterwards, and a successful check disables it again through
            // the countdown.
            binding.telVerificationBtn.isEnabled = false
            val result = withContext(Dispatchers.IO) {
                RegisterCheckRequest(phoneNumber).execute()
            }
            binding.telVerificationBtn.isEnabled = true

            // Success starts the countdown and the code request. UserExist marks the phone field,
            // a network failure shows the generic network toast, and any other status toasts the
            // server's message.
            when (result.status) {
                Statuses.Success -> {
                    Log.d(TAG, "onTelVerificationCodeSendClick: try to request verification code")
                    // The countdown starts before the code request and does not wait for its
                    // result, so the button stays locked even if sending the code fails.
                    countDownVerification(binding.telVerificationBtn)
                    requestVerificationCode(phoneNumber)
                }

                Statuses.UserExist -> binding.telForm.error = getString(R.string.register_error_account_exists)
                Statuses.NetworkIOErr ->  ref.get()?.toastNetworkError()
                else -> ref.get()?.toast(result.errMessage)
            }
        }
    }

    private fun onEmailVerificationCodeSendClick() {
        val email = checkEmail() ?: return
        mEmail = email
        scope.launch {
            binding.emailVerificationBtn.isEnabled = false
            val result = withContext(Dispatchers.IO) {
                // The same availability request handles email and phone accounts, and this branch
                // then mirrors the phone flow using the email widgets.
                RegisterCheckRequest(email).execute()
            }
            binding.emailVerificationBtn.isEnabled = true

            when (result.status) {
                Statuses.Success -> {
                    Log.d(TAG, "onEmailVerificationCodeSendClick: try to request verification code")
                    countDownVerification(binding.emailVerificationBtn)
                    requestVerificationCode(email)
                }
                Statuses.UserExist -> binding.emailForm.error = getString(R.string.register_error_account_exists)
                Statuses.NetworkIOErr -> ref.get()?.toastNetworkError()
                else -> ref.get()?.toast(result.errMessage)
            }
        }
    }

    private fun checkTel(): String? {
        // Both parts are trimmed and then joined with no separator. For example, region "+1" and
        // number "5550100" give "+15550100", which is what gets validated and sent.
        val region = binding.regionEdit.text?.toString()?.trim().orEmpty()
        val tel = binding.telEdit.text?.toString()?.trim().orEmpty()
        if (region.isEmpty()) {
            binding.regionForm.error = getString(R.string.register_error_fill)
            return null
        }
        if (tel.isEmpty()) {
            binding.telForm.error = getString(R.string.register_error_fill)
            return null
        }
        val phoneNumber = region + tel

       // The whole joined string is checked, but the error always goes on the number field, even
       // when the region part is the cause.
       if (!phoneNumber.isPhoneNumber()){
            binding.telForm.error = getString(R.string.common_error_phone_invalid)
            return null
        }
        return phoneNumber
    }

    private fun checkVerifyTel() {
        val phoneNumber = checkTel() ?: return
        // The code is not trimmed, so it is sent exactly as typed.
        val code = binding.telVerificationEdit.text?.toString().orEmpty()
        if (code.isEmpty()) {
            binding.telVerificationForm.error = getString(R.string.register_error_fill)
            return
        }
        mPhoneVerifyCode = code
        verifyCode(phoneNumber, code)
    }

    private fun checkEmail(): String? {

        val email = binding.emailEdit.text?.toString()?.trim().orEmpty()
        if (email.isEmpty()) {
            binding.emailForm.error = getString(R.string.register_error_fill)
            return null
        }

        if (!email.isEmail()) {
            binding.emailForm.error = getString(R.string.common_error_email_invalid)
            return null
        }

        return email
    }

    private fun checkVerifyEmail() {
        val email = checkEmail() ?: return
        val code = binding.emailVerificationEdit.text?.toString().orEmpty()
        if (code.isEmpty()) {
            binding.emailVerificationForm.error = getString(R.string.register_error_fill)
            return
        }
        mEmail = email
        mEmailVerifyCode = code
        verifyCode(email, code)
    }

    /**
     * Disables the button, then sets its label once per tick with the remaining seconds: tick 0
     * shows 60 and tick 59 shows 1. After the last one-second delay it re-enables the button and
     * restores the "get code" label. The phone and email buttons each run their own independent
     * countdown.
     */
    private fun countDownVerification(sendBtn: Button) {
        sendBtn.isEnabled = false
        scope.launch {
            repeat(VerifyCDCount) { sec ->
                withContext(Dispatchers.Main) {
                    sendBtn.text = ref.get()?.getString(R.string.register_verification_code_resend, VerifyCDCount - sec)
                }
                withContext(Dispatchers.IO) {
                    delay(VerifyCDInterval)
                }
            }

            withContext(Dispatchers.Main) {
                sendBtn.isEnabled = true
                sendBtn.setText(R.string.register_verification_code_get)
            }
        }
    }


    private fun requestVerificationCode(account: String) {
        Log.d(TAG, "requestVerificationCode: $account")

        // The whole request runs on the IO dispatcher. Only a network failure is reported, and
        // success or any other status passes silently.
        scope.launch(Dispatchers.IO) {
            val response = RegisterGetVerificationCodeRequest(account).execute()
            if (response.status == Statuses.NetworkIOErr) {
                ref.get()?.toastNetworkError()
            }
        }
    }

    /**
     * Next stays disabled until the check finishes and is re-enabled after every outcome,
     * including success.
     */
    private fun verifyCode(account: String, code: String) {
        scope.launch {
            binding.nextBtn.isEnabled = false
            val status = withContext(Dispatchers.IO) {
                RegisterCheckVerificationCodeRequest(account, code).execute()
            }.status
            when (status) {
                Statuses.Success -> {
                    // The qualified names are needed because the parameters account and code hide
                    // the properties of the same name.
                    this@RegisterAccountPage.account = account
                    this@RegisterAccountPage.verificationCode = code
                    ref.get()?.nextPage()
                }

                Statuses.NetworkIOErr -> ref.get()?.toastNetworkError()
                else -> {
                    val error = getString(R.string.register_error_verification_code)
                    // verifyCode does not know which tab called it, so the error field is chosen
                    // from the account itself. An account that passes isPhoneNumber gets the error
                    // on the phone code field, and any other account gets it on the email code
                    // field.
                    if (account.isPhoneNumber()) {
                        binding.telVerificationForm.error = error
                    } else {
                        binding.emailVerificationForm.error = error
                    }
                }
            }
            binding.nextBtn.isEnabled = true
        }
    }
}
