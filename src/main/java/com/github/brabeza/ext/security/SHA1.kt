/*
 * Supplies SHA-1 hashing, getting a new digest by algorithm name per call.
 */
package com.github.brabeza.ext.security

import java.security.MessageDigest

object SHA1 : Hash {
    override fun newDigest(): MessageDigest = MessageDigest.getInstance("sha-1")
}
