/*
 * Resolves a Minecraft SRV record for a domain off the main thread and returns the first record's
 * target host and port, or null. It queries the system-configured resolver first. Only when that
 * query returns no records does it repeat the query against the single server named by the
 * srv.fallback.dns property. Any exception in the first attempt ends the call with null, so the
 * fallback server is not tried.
 */
package com.synolin.test

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.xbill.DNS.Lookup
import org.xbill.DNS.SRVRecord
import org.xbill.DNS.SimpleResolver
import org.xbill.DNS.TextParseException
import org.xbill.DNS.Type

object DnsResolver {

    /**
     * 解析 Minecraft SRV 记录
     * @param domain 原始域名，例如 "hypixel.net"
     * @return Pair(解析后的IP或域名, 端口) 或 null
     */
    suspend fun resolveSrv(domain: String): Pair<String, Int>? = withContext(Dispatchers.IO) {
        // The service prefix is added to the domain, so "hypixel.net" becomes
        // "_minecraft._tcp.hypixel.net".
        val srvName = "_minecraft._tcp.$domain"
        // 1. 先尝试系统默认 DNS（Lookup 默认使用系统配置）
        try {
            val lookup = Lookup(srvName, Type.SRV)
            // 禁用缓存，避免旧数据干扰
            lookup.setCache(null)
            val records = lookup.run()
            if (!records.isNullOrEmpty()) {
                // Only the first returned record is used, and priority and weight are not
                // consulted.
                val srv = records[0] as SRVRecord
                // DNS names come back absolute with a trailing dot, so "mc.example.net." becomes
                // "mc.example.net".
                val targetHost = srv.target.toString().removeSuffix(".")
                val port = srv.port
                return@withContext targetHost to port
            }
        } catch (e: TextParseException) {
            // 域名格式非法
            return@withContext null
        } catch (e: Exception) {
            // 系统 DNS 查询出错，直接放弃
            return@withContext null
        }

        // 2. 系统 DNS 无结果时，使用自定义 DNS（系统属性 srv.fallback.dns，默认 8.8.8.8）作为后备
        try {
            val lookup = Lookup(srvName, Type.SRV)
            val customResolver = SimpleResolver(System.getProperty("srv.fallback.dns", "8.8.8.8"))
            lookup.setResolver(customResolver)
            lookup.setCache(null)
            val records = lookup.run()
            if (!records.isNullOrEmpty()) {
                val srv = records[0] as SRVRecord
                val targetHost = srv.target.toString().removeSuffix(".")
                val port = srv.port
                return@withContext targetHost to port
            }
        } catch (e: Exception) {
            // 自定义 DNS 也失败
        }

        // This is reached when both lookups return nothing or when the fallback lookup throws.
        return@withContext null
    }
}
