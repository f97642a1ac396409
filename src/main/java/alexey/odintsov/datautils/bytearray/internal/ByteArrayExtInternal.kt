/*
 * Decodes raw byte arrays into hex text, strings and fixed-width numbers, with numbered variants
 * giving two ways of doing the same job. The variants ending in 1 check bounds with require and
 * mask every byte to 0..255 before combining them. The variants ending in 2 check only the array
 * size and rely on narrowing casts or a ByteBuffer. The Endian argument decides whether the byte
 * at start is the least or the most significant. The array converters step through the input in
 * fixed-size strides and pass each element to readInt1 or readLong1, so those functions' endian
 * and bounds rules carry over.
 */
package alexey.odintsov.datautils.bytearray.internal

import alexey.odintsov.datautils.Endian
import alexey.odintsov.datautils.byte_.toHex
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Lookup table indexed by a 4-bit nibble value 0..15 that gives its lowercase hex digit; toHex2
 * reads from it.
 */
internal val HEX_CHARS: CharArray = "0123456789abcdef".toCharArray()

/**
 * Joins each byte's toHex output with single spaces; an empty array gives an empty string.
 */
internal inline fun ByteArray.toHex1(): String =
    joinToString(separator = " ") { it.toHex() }

internal inline fun ByteArray.toHex2(): String {
    val hexChars = HEX_CHARS
    val size = this.size
    if (size == 0) return ""
    // Two digits per byte plus one space between neighbours gives 3n-1 chars, e.g. 3 bytes yield 8
    // chars such as "0a ff 10"; the early return above avoids a negative size when n is 0.
    val result = CharArray(size * 3 - 1)
    for (i in 0 until size) {
        // Masking with 0xFF turns a negative byte such as -1 into 255, so ushr 4 gives 15 instead
        // of an index outside the table.
        val v = this[i].toInt() and 0xFF
        result[i * 3] = hexChars[v ushr 4]
        result[i * 3 + 1] = hexChars[v and 0x0F]
        // Skipping the separator after the last byte keeps the output free of a trailing space.
        if (i < size - 1) {
            result[i * 3 + 2] = ' '
        }
    }
    return result.concatToString()
}

/**
 * Decodes the bytes in the half-open range [start, start + bytes) as UTF-8.
 */
internal inline fun ByteArray.readString1(start: Int, bytes: Int): String =
    this.decodeToString(start, start + bytes)

internal inline fun ByteArray.readString2(start: Int, bytes: Int): String {
    val result = CharArray(bytes)
    for (i in 0 until bytes) {
        // Keeps only the 7-bit ASCII part of each byte
        result[i] = (this[start + i].toInt() and 0x7F).toChar()
    }
    return result.concatToString()
}

internal inline fun ByteArray.readShort1(start: Int, endian: Endian): Short {
	// Two bytes must be readable from start; start + 1 < size means the last valid start is size -
	// 2.
	require(start >= 0 && start + 1 < this.size) {
		"Insufficient bytes to read Short at index $start (size: ${this.size})"
	}

	val b0 = this[start].toInt() and 0xFF
	val b1 = this[start + 1].toInt() and 0xFF

	// Example: bytes 0x01, 0x02 give 0x0201 = 513 little-endian and 0x0102 = 258 big-endian; 0xFF,
	// 0xFE big-endian gives 0xFFFE, which toShort turns into -2.
	return if (endian == Endian.LITTLE) {
		((b1 shl 8) or b0).toShort()
	} else {
		((b0 shl 8) or b1).toShort()
	}
}

internal inline fun ByteArray.readShort2(start: Int, endian: Endian): Short {
    if (this.size < 2) error("Trying to read 2 bytes from ${this.size} byteArray")
    // The high byte is left unmasked because its sign-extended bits lie above bit 15, and toShort
    // drops them, so the result matches readShort1.
    return if (endian == Endian.LITTLE) {
        (
            (this[start + 1].toInt() shl 8) or
            (this[start].toInt() and 0xFF)
        ).toShort()
    } else {
        (
            (this[start].toInt() shl 8) or
            (this[start + 1].toInt() and 0xFF)
        ).toShort()
    }
}

internal inline fun ByteArray.readUShort1(start: Int, endian: Endian): UShort {
	require(start >= 0 && start + 1 < this.size) {
		"Insufficient bytes to read UShort at index $start (size: ${this.size})"
	}
	// Masking both bytes keeps the result within 0..65535; e.g. 0x12, 0x34 little-endian gives
	// 0x3412 = 13330.
	return if (endian == Endian.LITTLE) {
		(((this[start + 1].toInt() and 0xFF) shl 8) or (this[start].toInt() and 0xFF)).toUShort()
	} else {
		(((this[start].toInt() and 0xFF) shl 8) or (this[start + 1].toInt() and 0xFF)).toUShort()
	}
}

internal inline fun ByteArray.readUShort2(start: Int, endian: Endian): UShort {
    if (this.size < 2) error("Trying to read 2 bytes from ${this.size} byteArray")
    return if (endian == Endian.LITTLE) {
        (((this[start + 1].toInt() and 0xFF) shl 8) or
            (this[start].toInt() and 0xFF)).toUShort()
    } else {
        (((this[start].toInt() and 0xFF) shl 8) or
            (this[start + 1].toInt() and 0xFF)).toUShort()
    }
}

internal inline fun ByteArray.readInt1(start: Int, endian: Endian): Int {
	require(start >= 0 && start + 3 < this.size) {
		"Insufficient bytes to read Int at index $start (size: ${this.size})"
	}
	val b0 = this[start].toInt() and 0xFF
	val b1 = this[start + 1].toInt() and 0xFF
	val b2 = this[start + 2].toInt() and 0xFF
	val b3 = this[start + 3].toInt() and 0xFF
	// Example: 00 00 01 00 reads as 256 big-endian and as 0x00010000 = 65536 little-endian; the
	// most significant byte sets the sign bit when it is 0x80 or higher.
	return if (endian == Endian.LITTLE) {
		(b3 shl 24) or
			(b2 shl 16) or
			(b1 shl 8) or
			b0
	} else {
		(b0 shl 24) or
			(b1 shl 16) or
			(b2 shl 8) or
			b3
	}
}

internal inline fun ByteArray.readInt2(start: Int, endian: Endian): Int {
    if (this.size < 4) error("Trying to read 4 bytes from ${this.size} byteArray")

    // Only the top byte skips masking, since shifting it left by 24 pushes its sign-extension bits
    // out of the Int.
    return if (endian == Endian.LITTLE) {
        (this[start + 3].toInt() shl 24) or
            ((this[start + 2].toInt() and 0xFF) shl 16) or
            ((this[start + 1].toInt() and 0xFF) shl 8) or
            (this[start].toInt() and 0xFF)
    } else {
        (this[start].toInt() shl 24) or
            ((this[start + 1].toInt() and 0xFF) shl 16) or
            ((this[start + 2].toInt() and 0xFF) shl 8) or
            (this[start + 3].toInt() and 0xFF)
    }
}

internal inline fun ByteArray.readLong1(start: Int, endian: Endian): Long {
	require(start >= 0 && start + 7 < this.size) {
		"Insufficient bytes to read Long at index $start (size: ${this.size})"
	}
	// Each byte is widened to Long and masked before shifting; without the mask, a negative byte's
	// sign extension would fill all higher bits of the result.
	val b0 = this[start].toLong() and 0xFFL
	val b1 = this[start + 1].toLong() and 0xFFL
	val b2 = this[start + 2].toLong() and 0xFFL
	val b3 = this[start + 3].toLong() and 0xFFL
	val b4 = this[start + 4].toLong() and 0xFFL
	val b5 = this[start + 5].toLong() and 0xFFL
	val b6 = this[start + 6].toLong() and 0xFFL
	val b7 = this[start + 7].toLong() and 0xFFL
	return if (endian == Endian.LITTLE) {
		(b7 shl 56) or
			(b6 shl 48) or
			(b5 shl 40) or
			(b4 shl 32) or
			(b3 shl 24) or
			(b2 shl 16) or
			(b1 shl 8) or
			b0
	} else {
		(b0 shl 56) or
			(b1 shl 48) or
			(b2 shl 40) or
			(b3 shl 32) or
			(b4 shl 24) or
			(b5 shl 16) or
			(b6 shl 8) or
			b7
	}
}

internal inline fun ByteArray.toFloatArray1(endian: Endian = Endian.BIG): FloatArray {
    // A size that is not a multiple of 4 fails here, so no partial trailing float is ever
    // produced.
    require(this.size % 4 == 0) {
        "ByteArray size (${this.size}) must be a multiple of 4 to convert to FloatArray"
    }
    val floatArray = FloatArray(this.size / 4)
    for (i in floatArray.indices) {
        // Float.fromBits reinterprets the assembled bits as IEEE 754, so big-endian 3F 80 00 00
        // yields 1.0f.
        floatArray[i] = Float.fromBits(this.readInt1(i * 4, endian))
    }
    return floatArray
}

internal inline fun ByteArray.toLongArray1(endian: Endian = Endian.BIG): LongArray {
    require(this.size % 8 == 0) {
        "ByteArray size (${this.size}) must be a multiple of 8 to convert to LongArray"
    }
    val longArray = LongArray(this.size / 8)
    for (i in longArray.indices) {
        // Element i starts at i * 8, so the last call reads bytes size - 8 through size - 1, which
        // is exactly within readLong1's bound.
        longArray[i] = this.readLong1(i * 8, endian)
    }
    return longArray
}

internal inline fun ByteArray.toIntArray1(endian: Endian = Endian.BIG): IntArray {
    require(this.size % 4 == 0) {
        "ByteArray size (${this.size}) must be a multiple of 4 to convert to IntArray"
    }
    val intArray = IntArray(this.size / 4)
    for (i in intArray.indices) {
        // Element i starts at i * 4, so the last read ends at index size - 1.
        intArray[i] = this.readInt1(i * 4, endian)
    }
    return intArray
}

internal inline fun ByteArray.toIntArray2(): IntArray {
    // Ints are read big-endian, as toIntArray and toIntArray1 do by default
    val intBuffer = ByteBuffer.wrap(this)
        .order(ByteOrder.BIG_ENDIAN)
        .asIntBuffer()
    // An IntBuffer view holds size / 4 ints, so up to three trailing bytes are silently ignored,
    // whereas toIntArray1 rejects such sizes.
    val intArray = IntArray(intBuffer.remaining())
    // A single bulk get copies every remaining int into the array.
    intBuffer.get(intArray)
    return intArray
}
