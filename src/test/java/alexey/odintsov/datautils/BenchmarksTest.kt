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
        assertEquals(8, results.size)
        for (result in results) assertTrue(result.primaryResult.score > 0, result.params.benchmark)
    }
}
