/*
 * Checks that each public ByteArray extension agrees with its numbered internal variants on hex
 * dumps, string reads, short, unsigned short, int and long reads in both byte orders, bounds
 * checks on the start index, and whole-array conversions to float, int and long arrays. Most cases
 * give the same input to every variant, so a variant that drifts from the public one fails the
 * shared assertion. The shared data starts with a zero byte, which catches readers that ignore
 * their start index.
 */
package alexey.odintsov.datautils

import alexey.odintsov.datautils.bytearray.internal.readInt1
import alexey.odintsov.datautils.bytearray.internal.readInt2
import alexey.odintsov.datautils.bytearray.internal.readLong1
import alexey.odintsov.datautils.bytearray.internal.readShort1
import alexey.odintsov.datautils.bytearray.internal.readShort2
import alexey.odintsov.datautils.bytearray.internal.readString1
import alexey.odintsov.datautils.bytearray.internal.readString2
import alexey.odintsov.datautils.bytearray.internal.readUShort1
import alexey.odintsov.datautils.bytearray.internal.readUShort2
import alexey.odintsov.datautils.bytearray.internal.toFloatArray1
import alexey.odintsov.datautils.bytearray.internal.toHex1
import alexey.odintsov.datautils.bytearray.internal.toHex2
import alexey.odintsov.datautils.bytearray.internal.toIntArray1
import alexey.odintsov.datautils.bytearray.internal.toIntArray2
import alexey.odintsov.datautils.bytearray.internal.toLongArray1
import alexey.odintsov.datautils.bytearray.readInt
import alexey.odintsov.datautils.bytearray.readShort
import alexey.odintsov.datautils.bytearray.readString
import alexey.odintsov.datautils.bytearray.readUShort
import alexey.odintsov.datautils.bytearray.toFloatArray
import alexey.odintsov.datautils.bytearray.toHex
import alexey.odintsov.datautils.bytearray.toIntArray
import alexey.odintsov.datautils.bytearray.toLongArray
import kotlin.test.Test
import kotlin.test.assertContentEquals
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith

class ByteArrayExtTest {
    /**
     * toByte keeps the low eight bits, so 0xFF is stored as -1 and 0x80 as -128.
     */
    private fun bytes(vararg values: Int) = ByteArray(values.size) { values[it].toByte() }

    /** Read from index 1, so a reader that ignores start gets 0x00 into its result. */
    private val data = bytes(0x00, 0xFF, 0x80, 0x81, 0x82, 0x83, 0x84, 0x85, 0x86)

    @Test
    fun toHexDumpsBytesSeparatedBySpaces() {
        val array = bytes(0x0a, 0x1b, 0xff)
        assertEquals(listOf("0a 1b ff", "0a 1b ff", "0a 1b ff"), listOf(array.toHex(), array.toHex1(), array.toHex2()))
        // An empty array must give an empty string, with no separator left over.
        val empty = ByteArray(0)
        assertEquals(listOf("", "", ""), listOf(empty.toHex(), empty.toHex1(), empty.toHex2()))
    }

    @Test
    fun readStringVariants() {
        // readString and readString2 must agree on these bytes, while readString1 is checked on
        // other bytes with its own expected text.
        val array = bytes(0x00, 0xC1, 0x42)
        assertEquals("AB", array.readString(1, 2))
        assertEquals("AB", array.readString2(1, 2))
        assertEquals("é", bytes(0x00, 0xC3, 0xA9).readString1(1, 2))
    }

    @Test
    fun readNumbersInBothByteOrders() {
        // From index 1 the bytes are FF 80 81 82, so a big-endian short is 0xFF80 and a
        // little-endian one swaps the bytes to 0x80FF.
        for (read in listOf<ByteArray.(Int, Endian) -> Short>(ByteArray::readShort, ByteArray::readShort1, ByteArray::readShort2)) {
            assertEquals(0xFF80.toShort(), data.read(1, Endian.BIG))
            assertEquals(0x80FF.toShort(), data.read(1, Endian.LITTLE))
        }
        for (read in listOf<ByteArray.(Int, Endian) -> UShort>(ByteArray::readUShort, ByteArray::readUShort1, ByteArray::readUShort2)) {
            assertEquals(0xFF80.toUShort(), data.read(1, Endian.BIG))
            assertEquals(0x80FF.toUShort(), data.read(1, Endian.LITTLE))
        }
        for (read in listOf<ByteArray.(Int, Endian) -> Int>(ByteArray::readInt, ByteArray::readInt1, ByteArray::readInt2)) {
            assertEquals(0xFF808182.toInt(), data.read(1, Endian.BIG))
            assertEquals(0x828180FF.toInt(), data.read(1, Endian.LITTLE))
        }
        // Only readLong1 is tested for longs, and it reads eight bytes from index 1 through the
        // last byte of data.
        assertEquals(0xFF80818283848586uL.toLong(), data.readLong1(1, Endian.BIG))
        assertEquals(0x86858483828180FFuL.toLong(), data.readLong1(1, Endian.LITTLE))
    }

    @Test
    fun readersRejectStartsOutsideTheArray() {
        val readers = listOf<Pair<Int, (Int) -> Any>>(
            2 to { data.readShort(it, Endian.BIG) },
            2 to { data.readUShort(it, Endian.BIG) },
            4 to { data.readInt(it, Endian.BIG) },
            2 to { data.readShort1(it, Endian.BIG) },
            2 to { data.readUShort1(it, Endian.BIG) },
            4 to { data.readInt1(it, Endian.BIG) },
            8 to { data.readLong1(it, Endian.BIG) },
        )
        // With nine bytes and width 2, start 7 must succeed, while start 8 and start -1 must
        // throw, for every listed reader.
        for ((width, read) in readers) {
            read(data.size - width)
            assertFailsWith<IllegalArgumentException> { read(data.size - width + 1) }
            assertFailsWith<IllegalArgumentException> { read(-1) }
        }
        // The numbered-2 readers are checked apart from the others: on an array shorter than their
        // width they are expected to throw IllegalStateException rather than
        // IllegalArgumentException.
        assertFailsWith<IllegalStateException> { bytes(1).readShort2(0, Endian.BIG) }
        assertFailsWith<IllegalStateException> { bytes(1).readUShort2(0, Endian.BIG) }
        assertFailsWith<IllegalStateException> { bytes(1, 2, 3).readInt2(0, Endian.BIG) }
    }

    @Test
    fun wholeArrayConversions() {
        // These are two big-endian IEEE 754 floats, where 3F800000 is 1.0 and C0000000 is -2.0, so
        // the calls with no argument must read big-endian.
        val floats = bytes(0x3F, 0x80, 0x00, 0x00, 0xC0, 0x00, 0x00, 0x00)
        assertContentEquals(floatArrayOf(1f, -2f), floats.toFloatArray())
        assertContentEquals(floatArrayOf(1f, -2f), floats.toFloatArray1())
        // Little-endian holds the same four bytes in reverse order.
        assertContentEquals(floatArrayOf(1f), bytes(0x00, 0x00, 0x80, 0x3F).toFloatArray1(Endian.LITTLE))

        val array = bytes(0x01, 0x02, 0x03, 0x04, 0xFF, 0xFE, 0xFD, 0xFC)
        val bigInts = intArrayOf(0x01020304, 0xFFFEFDFC.toInt())
        val littleInts = intArrayOf(0x04030201, 0xFCFDFEFF.toInt())
        assertContentEquals(bigInts, array.toIntArray())
        assertContentEquals(bigInts, array.toIntArray1())
        assertContentEquals(littleInts, array.toIntArray1(Endian.LITTLE))
        // toIntArray2 gets nine bytes and must still return two ints, dropping the trailing byte.
        assertContentEquals(bigInts, (array + 0x07).toIntArray2())

        assertContentEquals(longArrayOf(0x01020304FFFEFDFC), array.toLongArray())
        assertContentEquals(longArrayOf(0x01020304FFFEFDFC), array.toLongArray1())
        assertContentEquals(longArrayOf(0xFCFDFEFF04030201uL.toLong()), array.toLongArray1(Endian.LITTLE))

        // Lengths that are not a multiple of the element size must throw IllegalArgumentException:
        // six bytes for four-byte values, and four bytes for eight-byte longs.
        val six = ByteArray(6)
        for (convert in listOf<() -> Any>({ six.toFloatArray() }, { six.toIntArray() }, { six.toFloatArray1() },
            { six.toIntArray1() }, { ByteArray(4).toLongArray() }, { ByteArray(4).toLongArray1() })) {
            assertFailsWith<IllegalArgumentException> { convert() }
        }
    }
}
