/*
 * Times two ways of turning the 255 bytes after index 0 of a 0..255 array into a String. Each way
 * runs 1001 times per invocation, and the results go to the Blackhole so they are not discarded.
 */
package alexey.odintsov.datautils

import org.openjdk.jmh.annotations.Benchmark
import org.openjdk.jmh.annotations.Scope
import org.openjdk.jmh.annotations.State
import org.openjdk.jmh.infra.Blackhole

@State(Scope.Benchmark)
open class ByteArrayReadStringBenchmark {
    val byteArray = ByteArray(256) { it.toByte() }

    @Benchmark
    fun readString1(blackhole: Blackhole) {
        repeat(1001) {
            // Decodes as UTF-8 without throwing; bytes 0x80..0xFF that form no valid sequence
            // become replacement characters.
            blackhole.consume(byteArray.decodeToString(1, 1 + 255, throwOnInvalidSequence = false))
        }
    }

    @Benchmark
    fun readString2(blackhole: Blackhole) {
        repeat(1001) {
            // Masking with 0x7F keeps every char in 0..127, so byte 200 becomes char 72.
            blackhole.consume(CharArray(255) { i ->
                (byteArray[1 + i].toInt() and 0x7F).toChar()
            }.concatToString())
        }
    }
}
