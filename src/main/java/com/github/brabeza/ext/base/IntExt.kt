package com.github.brabeza.ext.base

/**
 * The 4 bytes of this Int, least significant first (little-endian): 1 gives [1, 0, 0, 0].
 */
fun Int.toByteArray(): ByteArray {
    return ByteArray(4) { i -> (this shr (8 * i)).toByte() }
}
