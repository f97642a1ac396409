/*
 * Decodes raw bytes into hex text, 7-bit strings and Short, UShort or Int values in a chosen byte
 * order. It also converts whole arrays into Float, Long or Int arrays read as big-endian groups.
 * The single-value readers check bounds with require, which throws IllegalArgumentException.
 * toFloatArray reuses readInt for each 4-byte group, while the Long and Int converters assemble
 * their bytes inline. Every byte is masked with 0xFF before shifting, so sign extension cannot
 * spill ones into higher bits.
 */
package alexey.odintsov.datautils.bytearray

import alexey.odintsov.datautils.Endian
import alexey.odintsov.datautils.bytearray.internal.HEX_CHARS

/**
 * Looks up each nibble 0..15 in HEX_CHARS. The empty check runs first because the buffer size
 * would otherwise be -1.
 */
fun ByteArray.toHex(): String {
    val size = size
    if (size == 0) return ""
    // Each byte takes two digits, plus one separator between neighbours: 3 bytes need 3*3-1 = 8
    // chars, as in "12 34 56".
    val result = CharArray(size * 3 - 1)
    for (idx in 0 until size) {
        val v = this[idx].toInt() and 0xFF
        result[idx * 3] = HEX_CHARS[v ushr 4]
        result[idx * 3 + 1] = HEX_CHARS[v and 0x0F]
        // The last byte gets no trailing space, which is why the buffer is one char short of
        // size*3.
        if (idx < size - 1) result[idx * 3 + 2] = ' '
    }
    return result.concatToString()
}

/**
 * Has no bounds check of its own, so an index outside the array fails at the array access. The
 * 0x7F mask keeps each char in 0..127, and bytes 0 yields an empty string.
 */
internal fun ByteArray.readString(start: Int, bytes: Int): String {
    return CharArray(bytes) { i ->
        (this[start + i].toInt() and 0x7F).toChar()
    }.concatToString()
}

internal fun ByteArray.readShort(start: Int, endian: Endian): Short {
    // start + 1 < size guarantees both bytes exist; for example, size 4 allows start 0..2.
    require(start >= 0 && start + 1 < size) { "Insufficient bytes to read Short at index $start (size: $size)" }
    val b0 = this[start].toInt() and 0xFF
    val b1 = this[start + 1].toInt() and 0xFF
    // Bytes 0x34, 0x12 give 0x1234 for LITTLE and 0x3412 otherwise. toShort keeps the low 16 bits,
    // so 0xFF, 0xFF gives -1.
    return if (endian == Endian.LITTLE) {
        ((b1 shl 8) or b0).toShort()
    } else {
        ((b0 shl 8) or b1).toShort()
    }
}

internal fun ByteArray.readUShort(start: Int, endian: Endian): UShort {
    require(start >= 0 && start + 1 < size) { "Insufficient bytes to read UShort at index $start (size: $size)" }
    val b0 = this[start].toInt() and 0xFF
    val b1 = this[start + 1].toInt() and 0xFF
    // Uses the same assembly as readShort but is unsigned, so 0xFF, 0xFF gives 65535.
    return if (endian == Endian.LITTLE) {
        ((b1 shl 8) or b0).toUShort()
    } else {
        ((b0 shl 8) or b1).toUShort()
    }
}

internal fun ByteArray.readInt(start: Int, endian: Endian): Int {
    // Requires four bytes, start through start + 3.
    require(start >= 0 && start + 3 < size) { "Insufficient bytes to read Int at index $start (size: $size)" }
    val b0 = this[start].toInt() and 0xFF
    val b1 = this[start + 1].toInt() and 0xFF
    val b2 = this[start + 2].toInt() and 0xFF
    val b3 = this[start + 3].toInt() and 0xFF
    // A top byte of 0x80 or above sets bit 31, so the result is a negative Int.
    return if (endian == Endian.LITTLE) {
        (b3 shl 24) or (b2 shl 16) or (b1 shl 8) or b0
    } else {
        (b0 shl 24) or (b1 shl 16) or (b2 shl 8) or b3
    }
}

/**
 * Converts a [ByteArray] to a [FloatArray] assuming BIG Endian for the floats.
 */
internal fun ByteArray.toFloatArray(): FloatArray {
    // Fixed to BIG, so the first byte of each group is the most significant.
    val endian = Endian.BIG
    // A trailing partial group is rejected rather than dropped, and an empty array yields an empty
    // FloatArray.
    require(size % 4 == 0) { "ByteArray size ($size) must be a multiple of 4 to convert to FloatArray" }
    return FloatArray(size / 4) { i ->
        val elemStart = i * 4
        // Reinterprets the bits without numeric conversion, so bytes 3F 80 00 00 give 1.0f.
        Float.fromBits(readInt(elemStart, endian))
    }
}

/**
 * Converts a [ByteArray] to a [LongArray] assuming BIG Endian for the longs.
 */
internal fun ByteArray.toLongArray(): LongArray {
    val endian = Endian.BIG
    require(size % 8 == 0) { "ByteArray size ($size) must be a multiple of 8 to convert to LongArray" }
    return LongArray(size / 8) { i ->
        val elemStart = i * 8
        // The bytes are widened to Long before shifting because an Int shift of 32 or more wraps
        // its count and would never reach the upper bytes.
        val b0 = this[elemStart].toLong() and 0xFF
        val b1 = this[elemStart + 1].toLong() and 0xFF
        val b2 = this[elemStart + 2].toLong() and 0xFF
        val b3 = this[elemStart + 3].toLong() and 0xFF
        val b4 = this[elemStart + 4].toLong() and 0xFF
        val b5 = this[elemStart + 5].toLong() and 0xFF
        val b6 = this[elemStart + 6].toLong() and 0xFF
        val b7 = this[elemStart + 7].toLong() and 0xFF
        if (endian == Endian.LITTLE) {
            (b7 shl 56) or (b6 shl 48) or (b5 shl 40) or (b4 shl 32) or
            (b3 shl 24) or (b2 shl 16) or (b1 shl 8) or b0
        } else {
            (b0 shl 56) or (b1 shl 48) or (b2 shl 40) or (b3 shl 32) or
            (b4 shl 24) or (b5 shl 16) or (b6 shl 8) or b7
        }
    }
}

/**
 * Converts a [ByteArray] to an [IntArray] assuming BIG Endian for the integers.
 */
internal fun ByteArray.toIntArray(): IntArray {
    val endian = Endian.BIG
    require(size % 4 == 0) { "ByteArray size ($size) must be a multiple of 4 to convert to IntArray" }
    // Assembles each group inline rather than through readInt, so there is no per-element require.
    // The size check above keeps every index in range.
    return IntArray(size / 4) { i ->
        val elemStart = i * 4
        val b0 = this[elemStart].toInt() and 0xFF
        val b1 = this[elemStart + 1].toInt() and 0xFF
        val b2 = this[elemStart + 2].toInt() and 0xFF
        val b3 = this[elemStart + 3].toInt() and 0xFF
        if (endian == Endian.LITTLE) {
            (b3 shl 24) or (b2 shl 16) or (b1 shl 8) or b0
        } else {
            (b0 shl 24) or (b1 shl 16) or (b2 shl 8) or b3
        }
    }
}
