/*
 * Supplies MD5 hashing, getting a new digest by algorithm name per call.
 */
package com.github.brabeza.ext.security

import java.security.MessageDigest

object MD5 : Hash {
    override fun newDigest(): MessageDigest = MessageDigest.getInstance("md5")
}
