package alexey.odintsov.datautils

/**
 * Byte order of a multi-byte value: BIG puts the most significant byte first.
 */
enum class Endian {
    LITTLE,
    BIG
}
