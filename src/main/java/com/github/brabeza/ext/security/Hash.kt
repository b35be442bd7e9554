/*
 * Hashes files, text and byte arrays; implementers only pick the digest algorithm, and text is
 * encoded first, UTF-8 by default.
 */
package com.github.brabeza.ext.security

import java.io.File
import java.nio.charset.Charset
import java.security.MessageDigest

interface Hash {
    /**
     * Each hash call asks for its own digest here, so this should return a fresh instance.
     */
    fun newDigest(): MessageDigest

    fun hash(file: File): ByteArray = newDigest().digest(file)

    fun hash(charSequence: CharSequence, charset: Charset = Charsets.UTF_8): ByteArray =
        newDigest().digest(charSequence.toString().toByteArray(charset))

    fun hash(data: ByteArray): ByteArray = newDigest().digest(data)
}
