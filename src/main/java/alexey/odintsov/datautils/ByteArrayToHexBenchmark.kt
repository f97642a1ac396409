/*
 * Compares the array toHex1 and toHex2 extensions on one 256-byte array holding each value 0..255
 * once. Each benchmark converts it 1001 times per invocation and passes every result to the
 * Blackhole.
 */
package alexey.odintsov.datautils

import alexey.odintsov.datautils.bytearray.internal.toHex1
import alexey.odintsov.datautils.bytearray.internal.toHex2

import org.openjdk.jmh.annotations.Benchmark
import org.openjdk.jmh.annotations.Scope
import org.openjdk.jmh.annotations.State
import org.openjdk.jmh.infra.Blackhole

@State(Scope.Benchmark)
open class ByteArrayToHexBenchmark {
    val byteArray = ByteArray(256) { it.toByte() }

    @Benchmark
    fun testToHex(blackhole: Blackhole) {
        repeat(1001) {
            blackhole.consume(byteArray.toHex1())
        }
    }

    @Benchmark
    fun testToHex2(blackhole: Blackhole) {
        repeat(1001) {
            blackhole.consume(byteArray.toHex2())
        }
    }
}
