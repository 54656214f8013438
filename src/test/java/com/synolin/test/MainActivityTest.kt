package com.synolin.test

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Runs against stubs/servers.json, served on this machine by stubs/serve. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class MainActivityTest {

    @Test
    fun testsEveryListedServerByItsTypeAndShowsTheResults() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        // Waiting first matters: rows read earlier would still show the in-progress status.
        assertEquals("✅ 所有线路测试完成！", Launcher.awaitFinalStatus(activity))
        val rows = Launcher.rows(activity)
        // Compares only the name and middle line, because statuses carry latencies that vary from
        // run to run. Those are checked below.
        assertEquals(
            listOf(
                listOf("本机线路", "Ping 检测"),
                listOf("SRV 线路", "SRV 记录指向本机 80 端口"),
                listOf("无 SRV 记录", "-"),
                listOf("IPv6 线路", "IPv6 TCP 80 端口"),
                listOf("其他类型", "-")
            ),
            rows.map { it.take(2) }
        )
        val statuses = rows.map { it[2] }
        // A ping, an SRV record leading to a port that listens, and the fallback to a ping.
        listOf(0, 1, 4).forEach { assertTrue(statuses[it], statuses[it].matches(Regex("\\d+ ms"))) }
        // Without a record the address is tried on port 25565, where nothing listens.
        assertEquals("❌ 不通过", statuses[2])
        // The IPv6 TCP check reports a pass without a latency.
        assertEquals("✅ 通过", statuses[3])
    }

    @Test
    fun reportsAListThatCannotBeHad() {
        // Set before the activity is built, because ServerRepository reads the property only when
        // constructed.
        System.setProperty("servers.url", "http://localhost/missing.json")
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

            assertEquals("❌ 未连接到服务器，请检查网络", Launcher.awaitFinalStatus(activity))
            // A list that cannot be fetched leaves no rows at all.
            assertEquals(emptyList<List<String>>(), Launcher.rows(activity))
        } finally {
            // Cleared in finally so that a failed assertion does not leave the missing list set
            // for later tests in the same JVM.
            System.clearProperty("servers.url")
        }
    }
}
