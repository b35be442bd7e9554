/*
 * Adds small extension helpers for view visibility, toasts, phone-number checks, JSON bytes, gray
 * image tinting and BLE scan names. The plain top-level functions wrap the extensions so Java code
 * can call them as ordinary static methods.
 */
package com.espressif.recorder_res.extension

import android.app.Activity
import android.bluetooth.le.ScanResult
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.espressif.recorder_res.R
import com.google.gson.JsonElement
import com.google.i18n.phonenumbers.PhoneNumberUtil

/**
 * Is the phone number legal.
 */
fun CharSequence.isPhoneNumber() = if (firstOrNull() != '+') false
else try {
    // An empty default region only parses numbers in international form, which is why a leading
    // '+' is checked first. The parse throws on bad input, and only a successful parse is checked
    // here.
    PhoneNumberUtil.getInstance().parse(this, "")
    true
} catch (e: Exception) {
    false
}


fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun Activity.toast(message: String?, duration: Int = Toast.LENGTH_SHORT) {
    // A null or empty message shows nothing and raises no error.
    if (!message.isNullOrEmpty()) {
        Toast.makeText(this, message, duration).show()
    }
}

fun Activity.toastNetworkError() =
    Toast.makeText(this, R.string.common_error_network, Toast.LENGTH_SHORT).show()

fun toast(activity: Activity, message: String?) = activity.toast(message)

@JvmName("toastNetworkErrorOf")
fun toastNetworkError(activity: Activity) = activity.toastNetworkError()

/**
 * View.gone() already compiles to a static gone(View), so this same-signature wrapper needs
 * another JVM name. The toast wrapper takes a different number of parameters and needs none.
 */
@JvmName("goneOf")
fun gone(view: View) = view.gone()

@JvmName("visibleOf")
fun visible(view: View) = view.visible()

/**
 * Encodes the JSON text that Gson's toString produces, using Kotlin's default UTF-8.
 */
fun JsonElement.toByteArray() = toString().toByteArray()

fun RecyclerView.notifyDataSetChanged() {
    adapter?.notifyDataSetChanged()
}

fun ImageView.filterGray() {
    val matrix = ColorMatrix()
    // Saturation 0 turns the image gray, and filterNull undoes this by removing the filter.
    matrix.setSaturation(0f)
    colorFilter = ColorMatrixColorFilter(matrix)
}

fun ImageView.filterNull() {
    colorFilter = null
}

// Fall back to the scan record name when the device name is missing.
fun ScanResult.deviceName(): String? {
    return device.name ?: scanRecord?.deviceName
}
