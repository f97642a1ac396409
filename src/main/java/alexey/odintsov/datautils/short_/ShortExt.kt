/*
 * Same helpers for Short: the bit test widens to Int, and the strings use the 16-bit unsigned
 * pattern.
 */
package alexey.odintsov.datautils.short_

fun Short.isBitSet(position: Int) = (this.toInt() and (1 shl position)) != 0

/**
 * (-1).toShort().toBinary(16) gives sixteen 1s.
 */
fun Short.toBinary(bits: Int): String = this.toUShort().toString(2).padStart(bits, '0')

fun Short.toHex(bytes: Int): String = this.toUShort().toString(16).padStart(bytes * 2, '0')
