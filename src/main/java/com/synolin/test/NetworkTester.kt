/*
 * Checks whether a host is reachable by running the system ping binary or opening a TCP socket, in
 * both cases on the IO dispatcher. Before its first ping in a mode, pingHost asks testPingFlag
 * whether ping accepts the -6 or -4 option and caches the answer in a nullable field. It then runs
 * one ping, treats exit code 0 as success and parses the latency from the output. checkTcpPort
 * ignores those cached flags and reports whether a connection opens within the timeout.
 */
package com.synolin.test

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.Inet6Address
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket

class NetworkTester {

    /**
     * Null means the flag has not been probed yet; once set, the answer is reused for the life of
     * this instance.
     */
    private var supportsIPv6Flag: Boolean? = null
    private var supportsIPv4Flag: Boolean? = null

    suspend fun pingHost(host: String, useIPv6: Boolean = false): Pair<Boolean, Long?> = withContext(Dispatchers.IO) {
        try {
            val cmd = if (useIPv6) {
                // If ping rejects -6, IPv6 mode reports failure without running ping at all.
                if (supportsIPv6Flag == null) supportsIPv6Flag = testPingFlag("-6")
                if (supportsIPv6Flag == true) arrayOf("/system/bin/ping", "-6", "-c", "1", "-W", "2", host)
                else return@withContext Pair(false, null)
            } else {
                if (supportsIPv4Flag == null) supportsIPv4Flag = testPingFlag("-4")
                // If -4 is not supported, this falls back to a ping with no family option instead
                // of failing.
                if (supportsIPv4Flag == true) arrayOf("/system/bin/ping", "-4", "-c", "1", "-W", "2", host)
                else arrayOf("/system/bin/ping", "-c", "1", "-W", "2", host)
            }

            val process = Runtime.getRuntime().exec(cmd)
            val exitCode = process.waitFor()
            val success = exitCode == 0

            val output = process.inputStream.bufferedReader().readText()
            val error = process.errorStream.bufferedReader().readText()
            process.destroy()

            if (exitCode != 0) {
                Log.e("PingError", "Ping failed for $host (useIPv6=$useIPv6): $error")
            }

            var latency: Long? = null
            if (success) {
                // Example: "time=12.7 ms" captures "12.7", which becomes 12 after toLong
                // truncates; "time<1 ms" gives 1.
                val regex = Regex("time[=<](\\d+\\.?\\d*) ms")
                val match = regex.find(output)
                // Latency stays null when the output has no match, even on success.
                latency = match?.groupValues?.get(1)?.toDoubleOrNull()?.toLong()
            }

            Pair(success, latency)

        } catch (e: Exception) {
            Log.e("PingError", "Exception: ${e.message}")
            // Any exception, such as a failed exec or an interrupted wait, gives (false, null).
            Pair(false, null)
        }
    }

    /**
     * Returns true on exit 0, and also on a non-zero exit unless stderr mentions an invalid or
     * illegal option, so other ping errors still count as supported.
     */
    private fun testPingFlag(flag: String): Boolean {
        return try {
            val process = Runtime.getRuntime().exec(arrayOf("/system/bin/ping", flag, "-c", "1", "-W", "1", "127.0.0.1"))
            val exitCode = process.waitFor()
            if (exitCode != 0) {
                val err = process.errorStream.bufferedReader().readText()
                !(err.contains("invalid option") || err.contains("illegal option"))
            } else true
        } catch (e: Exception) { false }
    }

    suspend fun checkTcpPort(host: String, port: Int, timeoutMs: Int = 3000, useIPv6: Boolean = false): Boolean = withContext(Dispatchers.IO) {
        try {
            Socket().use { socket ->
                if (useIPv6) {
                    val addresses = InetAddress.getAllByName(host)
                    // Uses only the first IPv6 address the name resolves to; if there is none, it
                    // returns false without connecting.
                    val v6Address = addresses.firstOrNull { it is Inet6Address } // 找到 IPv6
                    if (v6Address != null) {
                        socket.connect(InetSocketAddress(v6Address, port), timeoutMs)
                    } else {
                        return@withContext false // 没 IPv6 地址，不算数
                    }
                } else {
                    socket.connect(InetSocketAddress(host, port), timeoutMs)
                }
            }
            // Reached only after connect succeeds; use has already closed the socket.
            true
        } catch (e: Exception) { false }
    }
}
