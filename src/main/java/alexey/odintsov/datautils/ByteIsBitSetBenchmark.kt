/*
 * Compares the two bit-test variants by testing bit 1 of a single byte 1001 times per invocation,
 * with each Boolean passed to the Blackhole.
 */
package alexey.odintsov.datautils

import alexey.odintsov.datautils.byte_.internal.isBitSet1
import alexey.odintsov.datautils.byte_.internal.isBitSet2

import org.openjdk.jmh.annotations.Benchmark
import org.openjdk.jmh.annotations.Scope
import org.openjdk.jmh.annotations.State
import org.openjdk.jmh.infra.Blackhole

@State(Scope.Benchmark)
open class ByteIsBitSetBenchmark {
    /**
     * Nothing in this class reassigns it, so both benchmarks test 0 and both return false.
     */
    var byte: Byte = 0
        private set

    @Benchmark
    fun isBitSet1(blackhole: Blackhole) {
        repeat(1001) {
            blackhole.consume(byte.isBitSet1(1))
        }
    }

    @Benchmark
    fun isBitSet2(blackhole: Blackhole) {
        repeat(1001) {
            blackhole.consume(byte.isBitSet2(1))
        }
    }
}
