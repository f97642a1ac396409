/*
 * Public Byte helpers: they test bits with isBitSet1, format hex through the lookup table, and
 * build binary text padded to a requested width.
 */
package alexey.odintsov.datautils.byte_

import alexey.odintsov.datautils.byte_.internal.isBitSet1
import alexey.odintsov.datautils.byte_.internal.toHex2

fun Byte.isBitSet(position: Int): Boolean = isBitSet1(position)

/**
 * padStart only pads and never truncates, so -1 with bits 8 gives 11111111.
 */
fun Byte.toBinary(bits: Int) = toUByte().toString(2).padStart(bits, '0')

fun Byte.toHex(): String = toHex2()
