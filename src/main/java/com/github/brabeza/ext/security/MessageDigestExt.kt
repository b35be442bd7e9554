/*
 * Streams a file into this digest in 4096-byte chunks, so it never loads the whole file, then
 * returns the hash.
 */
package com.github.brabeza.ext.security

import java.io.File
import java.security.MessageDigest

fun MessageDigest.digest(file: File): ByteArray {
    val buffer = ByteArray(4096)
    file.inputStream().use {
        var n = it.read(buffer)
        // read returns -1 at end of file, and only the n bytes read are fed in.
        while (n != -1) {
            update(buffer, 0, n)
            n = it.read(buffer)
        }
    }
    return digest()
}
