/*
 * Shows the account settings screen: it opens the security screen, shows the app version, reports
 * the cached file size, and offers confirmed cache clearing and logout. The file statistic and
 * clear requests run on the IO dispatcher inside lifecycleScope, and their results update the
 * cache row on the main thread. The clear-cache row only becomes clickable after the statistic
 * request succeeds.
 */
package com.espressif.recorder_res.activity.settings

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.espressif.recorder_res.R
import com.espressif.recorder_res.activity.BaseActivity
import com.espressif.recorder_res.activity.user.UserSecurityActivity
import com.espressif.recorder_res.config.AppConfig
import com.espressif.recorder_res.databinding.SettingsActivityBinding
import com.espressif.recorder_res.extension.toast
import com.espressif.recorder_res.request.local.file.FilesClearRequest
import com.espressif.recorder_res.request.local.file.FilesStatisticRequest
import com.espressif.recorder_res.widget.MyProgressDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SettingsActivity : BaseActivity() {

    private lateinit var mBinding: SettingsActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // mBinding is assigned only in initBinding, so that must have run by the time
        // super.onCreate returns, or the lateinit reads below throw.
        super.onCreate(savedInstanceState)

        mBinding.accountSecurityView.setOnClickListener {
            startActivity(Intent(this, UserSecurityActivity::class.java))
        }
        mBinding.versionNameView.text = AppConfig.versionName
        calculateCache()
        mBinding.logoutBtn.setOnClickListener {
            MaterialAlertDialogBuilder(this)
                .setTitle(R.string.settings_logout)
                .setMessage(R.string.settings_logout_hint)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    logout()
                }
                .show()
        }
    }

    override fun initBinding(): ViewBinding {
        mBinding = SettingsActivityBinding.inflate(layoutInflater)
        return mBinding
    }

    private fun calculateCache() {
        lifecycleScope.launch {
            val filesStatisticResult =
                withContext(Dispatchers.IO) { FilesStatisticRequest(this@SettingsActivity).execute() }
            // If the statistic fails, the hint keeps its layout default and no click listener is
            // attached, so the cache cannot be cleared from this screen.
            if (!filesStatisticResult.success) {
                return@launch
            }
            mBinding.clearCacheInfo.hint = getSizeString(filesStatisticResult.fileSize.toDouble())
            mBinding.clearCacheView.setOnClickListener {
                MaterialAlertDialogBuilder(this@SettingsActivity)
                    .setTitle(R.string.settings_clear_cache)
                    .setMessage(R.string.settings_clear_cache_hint)
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok) { _, _ ->
                        clearCache()
                    }
                    .show()
            }
        }
    }

    /**
     * Converts bytes to MB first, then picks a unit with a 0.8 threshold: 1073741824 bytes gives
     * 1024 MB, 1024/1024 = 1 > 0.8, so "1.00 GB". 524288 bytes gives 0.5 MB, which is not above
     * 0.8, so it becomes "512.00 KB".
     */
    private fun getSizeString(size: Double): String {
        var result = size / 1024
        result /= 1024
        // Because of the 0.8 cutoff, sizes from about 820 MB up are shown in GB, for example "0.88
        // GB".
        if (result / 1024 > 0.8) {
            result /= 1024
            return String.format("%.2f GB", result)
        }
        return if (result > 0.8) {
            String.format("%.2f MB", result)
        } else {
            String.format("%.2f KB", result * 1024)
        }
    }

    private fun clearCache() {
        lifecycleScope.launch {
            val progressDialog = MyProgressDialog(this@SettingsActivity) {
                setMessage(getString(R.string.settings_clear_cache_progress))
            }
            progressDialog.show()
            val fileClearResult =
                withContext(Dispatchers.IO) { FilesClearRequest(this@SettingsActivity).execute() }
            // The dialog is dismissed only after the IO call returns, whether or not it succeeded.
            progressDialog.dismiss()
            if (fileClearResult.success) {
                toast(getString(R.string.settings_clear_cache_success))
                // The hint is reset to "0.00 KB" without asking for new statistics; on failure
                // nothing is shown and the old size stays.
                mBinding.clearCacheInfo.hint = getSizeString(0.0)
            }
        }
    }
}
