/*
 * Checks the bit test, binary formatting and hex formatting extensions for Byte, Short, Int and
 * Long, and compares the Byte versions with their numbered variants. Bit positions count from zero
 * at the least significant bit, and negative numbers print in the full two's complement width of
 * their type.
 */
package alexey.odintsov.datautils

import alexey.odintsov.datautils.byte_.internal.isBitSet1
import alexey.odintsov.datautils.byte_.internal.isBitSet2
import alexey.odintsov.datautils.byte_.internal.toHex1
import alexey.odintsov.datautils.byte_.internal.toHex2
import alexey.odintsov.datautils.byte_.isBitSet
import alexey.odintsov.datautils.byte_.toBinary
import alexey.odintsov.datautils.byte_.toHex
import alexey.odintsov.datautils.int_.isBitSet
import alexey.odintsov.datautils.int_.toBinary
import alexey.odintsov.datautils.int_.toHex
import alexey.odintsov.datautils.long_.isBitSet
import alexey.odintsov.datautils.long_.toBinary
import alexey.odintsov.datautils.long_.toHex
import alexey.odintsov.datautils.short_.isBitSet
import alexey.odintsov.datautils.short_.toBinary
import alexey.odintsov.datautils.short_.toHex
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue

class NumberExtTest {
    @Test
    fun isBitSet() {
        val byte: Byte = 0b100
        assertTrue(byte.isBitSet(2))
        assertFalse(byte.isBitSet(1))
        // Only positions 1 and 2 are compared, which are one clear bit and one set bit of 0b100.
        for (position in 1..2) {
            assertEquals(byte.isBitSet(position), byte.isBitSet1(position))
            assertEquals(byte.isBitSet(position), byte.isBitSet2(position))
        }
        assertTrue(0x4000.toShort().isBitSet(14))
        assertFalse(0x4000.toShort().isBitSet(13))
        assertTrue(Int.MIN_VALUE.isBitSet(31))
        assertFalse(Int.MIN_VALUE.isBitSet(30))
        assertTrue(Long.MIN_VALUE.isBitSet(63))
        assertFalse(Long.MIN_VALUE.isBitSet(31))
    }

    @Test
    fun toBinaryGivesTwosComplementPaddedToWidth() {
        // The argument sets a minimum number of digits: -2 still fills all eight bits of a Byte,
        // and 5 with 8 is padded to eight digits.
        assertEquals("11111110", (-2).toByte().toBinary(4))
        assertEquals("00000101", 5.toByte().toBinary(8))
        assertEquals("1111111111111110", (-2).toShort().toBinary(4))
        assertEquals("0101", 5.toShort().toBinary(4))
        assertEquals("1".repeat(31) + "0", (-2).toBinary(4))
        assertEquals("0101", 5.toBinary(4))
        assertEquals("1".repeat(63) + "0", (-2L).toBinary(4))
        assertEquals("0101", 5L.toBinary(4))
    }

    @Test
    fun toHexGivesTwoDigitsPerByte() {
        assertEquals("ff", (-1).toByte().toHex())
        assertEquals("0a", 10.toByte().toHex())
        // All 256 Byte values are compared, so the numbered variants must also match on negative
        // values.
        for (value in Byte.MIN_VALUE..Byte.MAX_VALUE) {
            val byte = value.toByte()
            assertEquals(byte.toHex(), byte.toHex1())
            assertEquals(byte.toHex(), byte.toHex2())
        }
        // Here the argument counts bytes at two hex digits each, so 10 with 4 gives eight digits
        // even for a Long, while -2 fills the full width of its type.
        assertEquals("ff01", (-255).toShort().toHex(2))
        assertEquals("000a", 10.toShort().toHex(2))
        assertEquals("fffffffe", (-2).toHex(4))
        assertEquals("0000000a", 10.toHex(4))
        assertEquals("fffffffffffffffe", (-2L).toHex(8))
        assertEquals("0000000a", 10L.toHex(4))
    }
}
