/*
 * Validates and formats user-entered account data: password strength, a birthday string from
 * date-picker style fields, and account normalization. No method keeps state; only AppConfig's
 * telLength and regionCode are read.
 */
package com.espressif.recorder_res.utils

import android.text.TextUtils
import com.espressif.recorder_res.config.AppConfig
import com.espressif.recorder_res.extension.isPhoneNumber
import com.github.brabeza.ext.base.isEmail

object UserUtils {
    fun checkPassword(password: String?): Boolean {
        if (password === null) {
            return false
        }
        // Lengths from 6 to 255 are accepted. Only ASCII letters and digits are counted; other
        // characters are allowed but don't help.
        if (password.length < 6 || password.length >= 256) {
            return false
        }
        var hasLetter = false
        var hasDigit = false
        for (char in password) {
            if (char.code in 65..90 || char.code in 97..122) {
                hasLetter = true
            } else if (char.code in 48..57) {
                hasDigit = true
            }

            // Returns as soon as both kinds have been seen, so "abc123" passes while "abcdef" and
            // "123456" fall through to false.
            if (hasLetter && hasDigit) {
                return true
            }
        }
        return false
    }
    fun getBirthdayString(year: Int,
                          month: Int,
                          dayOfMonth: Int): String {
        return StringBuilder().apply {
            append(year)
            append("-")
            // month is zero-based and dayOfMonth is not, so (2000, 0, 5) gives "2000-01-05"; the
            // year is not padded.
            if (month + 1 < 10) {
                append("0")
            }
            append(month + 1)
            append("-")
            if (dayOfMonth < 10) {
                append("0")
            }
            append(dayOfMonth)
        }.toString()
    }

    fun checkAccount(account: String): String? {
        return when {
            // A bare number of exactly telLength digits gets regionCode prefixed, and this is
            // checked before the phone and email tests.
            account.length == AppConfig.telLength && TextUtils.isDigitsOnly(account) -> "${AppConfig.regionCode}$account"
            account.isPhoneNumber() || account.isEmail() -> account
            else -> null
        }
    }
}
