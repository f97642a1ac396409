/*
 * Tests single bits and formats Int values as zero-padded unsigned binary or hex text.
 */
package alexey.odintsov.datautils.int_

fun Int.isBitSet(position: Int) = (this and (1 shl position)) != 0

fun Int.toBinary(bits: Int): String = this.toUInt().toString(2).padStart(bits, '0')

/**
 * Pads to bytes * 2 lowercase digits, so 255.toHex(2) gives 00ff.
 */
fun Int.toHex(bytes: Int): String = this.toUInt().toString(16).padStart(bytes * 2, '0')
