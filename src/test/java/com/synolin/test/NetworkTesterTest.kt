package com.synolin.test

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Pings with /system/bin/ping and connects to the list server that stubs/serve runs on port 80. */
@RunWith(RobolectricTestRunner::class)
class NetworkTesterTest {

    private val tester = NetworkTester()

    @Test
    fun pingsAHostThatAnswersAndFailsOneThatCannot() = runBlocking {
        val (success, latency) = tester.pingHost("127.0.0.1")
        assertTrue(success)
        assertNotNull(latency)
        // An empty host fails with no latency instead of throwing.
        assertEquals(Pair(false, null), tester.pingHost(""))
    }

    @Test
    fun forcesIpv6ForTheTcpCheckAndThePing() = runBlocking {
        // Needs the list server listening on the IPv6 loopback as well.
        assertTrue(tester.checkTcpPort("::1", 80, useIPv6 = true))
        // An address without IPv6 fails the forced check, though port 80 answers over IPv4.
        assertFalse(tester.checkTcpPort("127.0.0.1", 80, useIPv6 = true))
        // The ping is forced onto IPv6 too, so ::1 must answer it.
        val (success, latency) = tester.pingHost("::1", useIPv6 = true)
        assertTrue(success)
        assertNotNull(latency)
    }
}
