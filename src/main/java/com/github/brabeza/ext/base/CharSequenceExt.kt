package com.github.brabeza.ext.base

private val EmailRegex = Regex("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$")

/**
 * Is this a plain e-mail address: local part, '@', and a domain ending in a top-level domain.
 */
fun CharSequence.isEmail(): Boolean = EmailRegex.matches(this)
