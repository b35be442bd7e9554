/*
 * Wraps a Material alert dialog around an inflated progress layout. The optional block fills a
 * Configuration once in init, before the dialog is built, so message and cancelable take effect
 * only then. Afterwards only the text can change, through setMessage. Touching outside never
 * cancels the dialog.
 */
package com.espressif.recorder_res.widget

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.espressif.recorder_res.databinding.ProgressDialogBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class MyProgressDialog(context: Context, block: (Configuration.() -> Unit)? = null) {
    private val dialog: AlertDialog
    private val binding: ProgressDialogBinding = ProgressDialogBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)

    init {
        val builder: MaterialAlertDialogBuilder =
            MaterialAlertDialogBuilder(context)
        val conf: Configuration = Configuration()
        block?.invoke(conf)
        binding.textView.text = conf.message
        builder.setView(binding.root)
        builder.setCancelable(conf.cancelable)
        dialog = builder.create()
        dialog.setCanceledOnTouchOutside(false)
    }

    class Configuration {
        var cancelable = false
        var message: String = ""

        @JvmName("message")
        fun setMessage(message: String) {
            this.message = message
        }

        @JvmName("cancelable")
        fun setCancelable(cancelable: Boolean) {
            this.cancelable = cancelable
        }
    }

    fun setMessage(message: String) {
        binding.textView.text = message
    }

    fun show() {
        // Skips the call when the dialog is already visible, so repeated calls don't show it
        // twice.
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    fun dismiss() {
        dialog.dismiss()
    }
}
