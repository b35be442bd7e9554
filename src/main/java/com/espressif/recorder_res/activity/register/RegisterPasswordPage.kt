/*
 * Validates a password, its confirmation and an optional invite code on one registration step,
 * then advances the owning activity. The next button runs the checks in order and stops at the
 * first failure, showing the error on the matching form. Any given invite code is checked by a
 * request on the IO dispatcher before the values are stored in the public fields. The activity is
 * held weakly, so string lookups and the page advance do nothing once it is gone.
 */
package com.espressif.recorder_res.activity.register

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import com.espressif.recorder_res.R
import com.espressif.recorder_res.databinding.RegisterPasswordPageBinding
import com.espressif.recorder_res.request.rest.user.RegisterCheckRequest
import com.espressif.recorder_res.utils.UserUtils
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RegisterPasswordPage(activity: RegisterActivity) : RegisterPage {
    /**
     * Holds a value only after a successful next click; stays null when no invite code was
     * entered.
     */
    var inviteCode: String? = null

    var password: String? = null

    private val ref = WeakReference(activity)

    override val binding: RegisterPasswordPageBinding = RegisterPasswordPageBinding.inflate(activity.layoutInflater)

    /**
     * Work launched from the next button is cancelled with the activity's lifecycle, so a pending
     * invite-code check never advances a destroyed screen.
     */
    override val scope: CoroutineScope = activity.lifecycleScope

    init {
        binding.passwordEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Clears a stale error as soon as the user edits this field.
            override fun afterTextChanged(s: Editable?) {
                binding.passwordForm.error = null
            }
        })

        binding.passwordAgainEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                binding.passwordAgainForm.error = null
            }
        })

        binding.inviteCodeEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                binding.inviteCodeForm.error = null
            }
        })

        binding.nextBtn.setOnClickListener {
            onNextBtnClick()
        }
    }

    override fun onPageSelected() {

    }

    private fun onNextBtnClick() {
        binding.passwordForm.error = null
        binding.passwordAgainForm.error = null
        binding.inviteCodeForm.error = null

        // A null text becomes an empty string, so it is reported as unfilled rather than failing.
        val password = binding.passwordEdit.text?.toString() ?: ""
        if (password.isEmpty()) {
            binding.passwordForm.error = getString(R.string.register_error_fill)
            return
        }

        if (!UserUtils.checkPassword(password)) {
            binding.passwordForm.error = getString(R.string.register_error_password_invalid)
            return
        }

        val passwordAgain = binding.passwordAgainEdit.text?.toString() ?: ""
        if (passwordAgain.isEmpty()) {
            binding.passwordAgainForm.error = getString(R.string.register_error_fill)
            return
        }

        // Compared only after the first password has passed the validity check, so a mismatch is
        // reported only on the confirmation form.
        if (passwordAgain != password) {
            binding.passwordAgainForm.error = getString(R.string.register_error_password_not_match)
            return
        }

        // The invite code is optional; when given it must have 6 characters and pass the server check
        val inviteCode = binding.inviteCodeEdit.text?.toString()?.takeIf { it.isNotEmpty() }
        // An empty entry becomes null and skips this check; "abc" has length 3 and fails, while a
        // 6-character code goes on to the request.
        if (inviteCode?.isNotEmpty() == true && inviteCode.length != 6) {
            binding.inviteCodeForm.error = getString(R.string.register_error_invite_code)
            return
        }

        scope.launch {
            if (inviteCode?.isNotEmpty() == true) {
                // The button stays disabled while the request runs, so repeated taps cannot start
                // duplicate checks.
                binding.nextBtn.isEnabled = false
                val result = withContext(Dispatchers.IO) {
                    RegisterCheckRequest(inviteCode = inviteCode).execute()
                }
                binding.nextBtn.isEnabled = true
                if (!result.success) {
                    binding.inviteCodeForm.error = getString(R.string.register_error_invite_code)
                    return@launch
                }
            }

            // Both fields are set only after every check passes and before the page advance.
            this@RegisterPasswordPage.password = password
            this@RegisterPasswordPage.inviteCode = inviteCode

            ref.get()?.nextPage()
        }

    }

    /**
     * Returns null when the activity has been collected, so assigning the result clears the error
     * instead of showing one.
     */
    fun getString(id: Int): String? {
        return ref.get()?.getString(id)
    }
}
