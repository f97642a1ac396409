/*
 * Holds the alternative bit-test and hex implementations that the public Byte helpers and the
 * benchmarks choose between. Hex output comes either from formatting or from one table built at
 * class load.
 */
package alexey.odintsov.datautils.byte_.internal

/**
 * Two-char hex for every index 0..255: 171 gives "ab" because 171 ushr 4 is 10 and 171 and 15 is
 * 11.
 */
@JvmField
val HEX_STRINGS: Array<String> = Array(256) { i ->
    "0123456789abcdef"[i ushr 4].toString() + "0123456789abcdef"[i and 0x0F]
}


inline fun Byte.isBitSet1(position: Int): Boolean = (toInt() and (1 shl position)) != 0

/**
 * result is either 0 or mask, and ANDing it with the byte again leaves it unchanged, so this
 * equals mask only when the bit is set.
 */
inline fun Byte.isBitSet2(position: Int): Boolean {
    val mask = 1 shl position
    val result = toInt() and mask
    return (toInt() and result) == mask
}

inline fun Byte.toHex1() = toUByte().toString(16).padStart(2, '0')

/**
 * The 0xFF mask turns negative bytes into indexes 128..255.
 */
inline fun Byte.toHex2() = HEX_STRINGS[this.toInt() and 0xFF]
