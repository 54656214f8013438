package com.synolin.test

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The start: opens MainActivity in Robolectric, the app's host here, waits until every server has
 * been tested or the list could not be had, and prints the screen. Run only when named:
 * `mvn test -Dtest=Launcher`, with -Dservers.url=... for another list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class Launcher {

    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        println(awaitFinalStatus(activity))
        rows(activity).forEach { println(it.joinToString(" | ")) }
        val gif = activity.findViewById<ImageView>(R.id.iv_title_gif)
        val rotate = activity.findViewById<ImageView>(R.id.iv_title_rotate)
        // Prints the class of the drawable, or null when none is set.
        println("iv_title_gif: ${gif.drawable?.javaClass?.simpleName}")
        println("iv_title_rotate: ${rotate.drawable?.javaClass?.simpleName}")
    }

    companion object {
        /**
         * These must equal MainActivity's final status texts exactly. Any other text keeps the
         * loop waiting until the deadline.
         */
        private val FINAL = setOf("✅ 所有线路测试完成！", "❌ 未连接到服务器，请检查网络")

        /** Idles the main looper until the overall status is final, for a minute at most. */
        fun awaitFinalStatus(activity: Activity): String {
            val status = activity.findViewById<TextView>(R.id.tv_overall_status)
            // A wall-clock deadline, because the fetch and checks run on real threads that idling
            // the looper does not advance.
            val deadline = System.currentTimeMillis() + 60_000
            while (status.text.toString() !in FINAL && System.currentTimeMillis() < deadline) {
                // Runs work posted to the main thread, so results from background coroutines reach
                // the views. The sleep gives those threads time between passes.
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            // Lets the list lay out its last update.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // After a timeout this returns the unfinished status instead of throwing, so the
            // caller's assertion shows what was on screen.
            return status.text.toString()
        }

        /** Each shown row as its name, middle line ("-" when hidden) and status text. */
        fun rows(activity: Activity): List<List<String>> {
            val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
            // Reads only laid-out children, so rows below the screen are missing. The tall h1000dp
            // screen keeps all of them laid out.
            return (0 until list.childCount).map { i ->
                val row = list.getChildAt(i)
                val middle = row.findViewById<TextView>(R.id.tv_server_address)
                listOf(
                    row.findViewById<TextView>(R.id.tv_server_name).text.toString(),
                    if (middle.visibility == View.VISIBLE) middle.text.toString() else "-",
                    row.findViewById<TextView>(R.id.tv_server_status).text.toString()
                )
            }
        }
    }
}
