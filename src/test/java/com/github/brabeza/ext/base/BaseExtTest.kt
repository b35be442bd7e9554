/*
 * Checks two extensions: Int.toByteArray puts the lowest byte first, and the cases isEmail accepts
 * or rejects.
 */
package com.github.brabeza.ext.base

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class BaseExtTest {
    @Test
    fun intToByteArrayIsLittleEndian() {
        // 44100 is 0x0000AC44, so lowest-first order gives 0x44, 0xAC, 0, 0; -1 gives four 0xFF
        // bytes.
        assertArrayEquals(byteArrayOf(0x44, 0xAC.toByte(), 0, 0), 44100.toByteArray())
        assertArrayEquals(byteArrayOf(-1, -1, -1, -1), (-1).toByteArray())
    }

    @Test
    fun isEmailAcceptsPlainAddressesOnly() {
        assertTrue("a.b+c@mail.example.com".isEmail())
        assertFalse("a@b".isEmail())
        assertFalse("+8613800000000".isEmail())
        assertFalse("a b@mail.com".isEmail())
    }
}
