/*
 * Padding scheme names spelled as in Java cipher transformation strings.
 */
package com.github.brabeza.ext.security

enum class Padding {
    NoPadding,
    PKCS5Padding,
    ISO10126Padding,
}
