/*
 * Collects a feedback message and a Suggestion or Bug type, then sends them with the current
 * user's access token through FeedbackRequest on the IO dispatcher. The outcome is reported by
 * toast back on the main thread, and the submit button is locked while the request runs.
 */
package com.espressif.recorder_res.activity.settings

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.espressif.recorder_res.R
import com.espressif.recorder_res.activity.BaseActivity
import com.espressif.recorder_res.consts.Statuses
import com.espressif.recorder_res.databinding.FeedbackActivityBinding
import com.espressif.recorder_res.extension.toast
import com.espressif.recorder_res.extension.toastNetworkError
import com.espressif.recorder_res.model.user.User
import com.espressif.recorder_res.request.rest.other.FeedbackRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FeedbackActivity : BaseActivity() {

    /**
     * Assigned in initBinding. onCreate reads it right after super.onCreate, so initBinding must
     * have run by then or the lateinit access throws.
     */
    private lateinit var mBinding: FeedbackActivityBinding

    override fun initBinding(): ViewBinding {
        mBinding = FeedbackActivityBinding.inflate(layoutInflater)
        return mBinding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding.helpContent.setAssetHint(getString(R.string.feedback_help_content))

        mBinding.feedbackEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                text: CharSequence?, start: Int, count: Int, after: Int,
            ) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Clears the empty-input error that submit sets, as soon as the user edits the text.
            override fun afterTextChanged(s: Editable?) {
                mBinding.feedbackEditLayout.error = null
            }

        })

        mBinding.submitBtn.setOnClickListener { submit() }
    }

    private fun submit() {
        // A null text is treated as an empty string.
        val content = mBinding.feedbackEditText.text?.toString() ?: ""
        // Only a fully empty string is rejected; whitespace-only content is sent.
        if (content.isEmpty()) {
            mBinding.feedbackEditLayout.error = getString(R.string.common_error_empty)
            return
        }
        // Any state other than the suggestion chip being checked, including no chip checked, sends
        // "Bug".
        val type = if (mBinding.suggestionChip.isChecked) "Suggestion" else "Bug"
        lifecycleScope.launch {
            // Blocks repeat taps while the request is in flight; the button is re-enabled after
            // any returned result.
            mBinding.submitBtn.isEnabled = false
            val result = withContext(Dispatchers.IO) {
                // Requires a logged-in user, since a null User.user() throws here.
                FeedbackRequest(User.user()!!.accessToken, content, type).execute()
            }
            if (result.success) {
                // The input is cleared only on success, so failed text stays for a retry.
                mBinding.feedbackEditText.setText("")
                toast(getString(R.string.feedback_success))
            } else if (result.status == Statuses.NetworkIOErr) {
                toastNetworkError()
            } else {
                toast(result.errMessage)
            }
            mBinding.submitBtn.isEnabled = true
        }
    }
}
