/*
 * Runs every JMH benchmark in this package inside the test JVM, with one short warmup and one
 * short measurement, then checks that eight results come back and that each score is positive and
 * below a bound.
 */
package alexey.odintsov.datautils

import org.openjdk.jmh.runner.Runner
import org.openjdk.jmh.runner.options.OptionsBuilder
import org.openjdk.jmh.runner.options.TimeValue
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue

class BenchmarksTest {
    @Test
    fun everyBenchmarkRunsAndScores() {
        val options = OptionsBuilder()
            .include("alexey\\.odintsov\\.datautils\\.")
            .forks(0)
            .warmupIterations(1)
            .warmupTime(TimeValue.milliseconds(100))
            .measurementIterations(1)
            .measurementTime(TimeValue.milliseconds(100))
            .build()
        val results = Runner(options).run()
        // The count must match the number of benchmark methods that the include pattern finds.
        assertEquals(8, results.size)
        // Each op makes 1001 calls, so a score above 1e8 ops/s means the JIT dropped them as unused.
        for (result in results) {
            val score = result.primaryResult.score
            assertTrue(score > 0 && score < 1e8, result.params.benchmark)
        }
    }
}
