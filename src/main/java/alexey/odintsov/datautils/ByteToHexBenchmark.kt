/*
 * Times on-the-fly hex formatting against the precomputed table lookup for one byte, 1001 calls
 * per invocation, with results sunk into the Blackhole.
 */
package alexey.odintsov.datautils

import alexey.odintsov.datautils.byte_.internal.toHex2

import org.openjdk.jmh.annotations.Benchmark
import org.openjdk.jmh.annotations.Scope
import org.openjdk.jmh.annotations.State
import org.openjdk.jmh.infra.Blackhole

@State(Scope.Benchmark)
open class ByteToHexBenchmark {
    var byte: Byte = 0
        private set

    @Benchmark
    fun toHex1(blackhole: Blackhole) {
        repeat(1001) {
            // toUByte maps -1 to 255 ("ff"), and padStart turns 0's "0" into "00".
            blackhole.consume(byte.toUByte().toString(16).padStart(2, '0'))
        }
    }

    @Benchmark
    fun toHex2(blackhole: Blackhole) {
        repeat(1001) {
            blackhole.consume(byte.toHex2())
        }
    }
}
