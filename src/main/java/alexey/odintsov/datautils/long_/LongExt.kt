/*
 * Tests single bits and formats Long values as zero-padded unsigned binary or hex text.
 */
package alexey.odintsov.datautils.long_

fun Long.isBitSet(position: Int) = (this and (1L shl position)) != 0L

fun Long.toBinary(bits: Int): String = this.toULong().toString(2).padStart(bits, '0')

fun Long.toHex(bytes: Int): String = this.toULong().toString(16).padStart(bytes * 2, '0')
