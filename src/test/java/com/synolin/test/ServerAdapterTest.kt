/*
 * Tests how ServerAdapter shows a Server's status and custom message. Rows are bound through a
 * holder from the adapter's own onCreateViewHolder, and then the status text, its colour and
 * whether the middle line shows are compared with expected values.
 */
package com.synolin.test

import android.graphics.Color
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ServerAdapterTest {

    /**
     * Only the status, latency and message vary, and status and latency are set after
     * construction.
     */
    private fun server(status: String, latency: Long? = null, message: String = "") =
        Server("线路", "127.0.0.1", customMessage = message).also {
            it.status = status
            it.latency = latency
        }

    /**
     * Binds every row into one reused holder, as the list does when it scrolls, and returns what
     * each row showed: status text, status colour and middle line (null when hidden).
     */
    private fun bindEach(servers: List<Server>): List<Triple<String, Int, String?>> {
        // The parent carries Theme_Test, so the inflated row uses that theme.
        val parent = FrameLayout(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Test))
        val adapter = ServerAdapter(servers)
        val holder = adapter.onCreateViewHolder(parent, 0)
        return servers.indices.map { position ->
            adapter.onBindViewHolder(holder, position)
            val middle = holder.tvAddress.takeIf { it.visibility == View.VISIBLE }?.text?.toString()
            Triple(holder.tvStatus.text.toString(), holder.tvStatus.currentTextColor, middle)
        }
    }

    @Test
    fun showsEachStatusInItsTextAndColour() {
        // A 成功 status with latency 12 shows "12 ms", while without a latency it shows the online
        // text, so a known latency wins.
        val rows = bindEach(listOf(server("成功", 12), server("成功"), server("失败"), server("通过", 3), server("检测中")))

        assertEquals(listOf("12 ms", "✅ 在线", "❌ 不通过", "✅ 通过", "⏳ 检测中..."), rows.map { it.first })
        val green = Color.parseColor("#4CAF50")
        assertEquals(
            listOf(green, green, Color.parseColor("#F44336"), green, Color.parseColor("#FF9800")),
            rows.map { it.second }
        )
    }

    @Test
    fun showsTheMiddleLineAgainOnAReusedRow() {
        // The second row has no message, so the middle line is hidden, and the third row proves
        // the reused holder shows it again.
        val rows = bindEach(listOf(server("成功", message = "备注"), server("成功"), server("成功", message = "再次")))

        assertEquals(listOf("备注", null, "再次"), rows.map { it.third })
    }
}
