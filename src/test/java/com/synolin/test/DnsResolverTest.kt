/*
 * Tests DnsResolver.resolveSrv by blocking on the suspend call with runBlocking and checking its
 * nullable host-and-port result.
 */
package com.synolin.test

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Asks the stand-in DNS server that stubs/serve runs (stubs/dnsmasq.conf). */
class DnsResolverTest {

    @Test
    fun resolvesTheSrvRecordToAPlainHostAndPort() = runBlocking {
        assertEquals(Pair("localhost", 80), DnsResolver.resolveSrv("mc.synolin.test"))
    }

    @Test
    fun givesNullForADomainWithoutARecord() = runBlocking {
        // A name without an SRV record, like localhost, is expected to give null.
        assertNull(DnsResolver.resolveSrv("localhost"))
    }
}
