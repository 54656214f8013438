/*
 * Downloads the list of servers and then tests each one at the same time, exposing the list and a
 * status message as LiveData for the UI. loadAndTestServers does all the work in one coroutine. It
 * fetches the list, and if it is empty it reports failure and stops. Otherwise it publishes the
 * list and starts one async test per entry. Each test writes status and latency into its own entry
 * of a shared list, then posts a copy of that list. The final status is set only after every test
 * has been awaited.
 */
package com.synolin.test

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class MainViewModel : ViewModel() {
    private val repository = ServerRepository()
    private val networkTester = NetworkTester()

    private val _servers = MutableLiveData<List<Server>>()
    val servers: LiveData<List<Server>> = _servers

    /**
     * Shown until loadAndTestServers first runs and replaces it.
     */
    private val _overallStatus = MutableLiveData<String>("正在初始化...")
    val overallStatus: LiveData<String> = _overallStatus

    companion object {
        private const val TAG = "MainViewModel"
    }

    /**
     * Each call starts a new coroutine in viewModelScope, so it is cancelled when the ViewModel is
     * cleared; overlapping calls are not guarded against.
     */
    fun loadAndTestServers() {
        viewModelScope.launch {
            _overallStatus.value = "正在下载线路列表..."
            val serverList = repository.fetchServers()

            // 调试：打印解析到的服务器列表
            Log.d(TAG, "解析到的服务器列表: ${serverList.map { it.name }}")
            // An empty result is treated as a failed download: the list is cleared and no tests
            // run.
            if (serverList.isEmpty()) {
                _overallStatus.value = "❌ 未连接到服务器，请检查网络"
                _servers.value = emptyList()
                return@launch
            }

            // Published before testing so the UI can list every entry while results are still
            // pending.
            _servers.value = serverList
            _overallStatus.value = "🔄 正在并发测试 ${serverList.size} 个线路..."

            // 所有测试共用同一个列表，各自更新自己的位置
            val mutableList = serverList.toMutableList()

            // 并发测试所有服务器
            mutableList.mapIndexed { index, server ->
                async {
                    // 调试：打印 detectType
                    Log.d(TAG, "测试线路: ${server.name}, 类型: '${server.detectType}'")

                    // The detect type is matched as an exact string; any other value, including
                    // different case, falls through to the Ping-only branch.
                    when (server.detectType) {
                        "A" -> {
                            // 仅 Ping 检测
                            val (success, latency) = networkTester.pingHost(server.address)
                            Log.d(TAG, "A 测试: ${server.name} -> ${if (success) "成功 ${latency}ms" else "失败"}")
                            // Each coroutine writes only to its own index, so no two tests modify
                            // the same entry.
                            mutableList[index].apply {
                                status = if (success) "成功" else "失败"
                                this.latency = if (success) latency else null
                            }
                            // A new list instance is posted so observers get a fresh value;
                            // postValue may merge quick successive posts, so only the latest
                            // snapshot may be delivered.
                            _servers.postValue(mutableList.toList())
                        }

                        "SRV" -> {
                            // 先解析 SRV，解析失败则用记录的原始地址和默认端口
                            val srvInfo = DnsResolver.resolveSrv(server.address)
                            // When resolveSrv returns null, the host falls back to the stored
                            // address and the port to 25565; otherwise the pair gives host first
                            // and port second.
                            val targetHost = srvInfo?.first ?: server.address
                            val targetPort = srvInfo?.second ?: 25565

                            if (srvInfo == null) {
                                Log.w(TAG, "⚠️ 未找到 SRV 记录，使用原始地址: $targetHost, 端口: $targetPort")
                            } else {
                                Log.d(TAG, "✅ SRV 解析成功 → 目标: $targetHost, 端口: $targetPort")
                            }

                            // 执行 Ping（只用于显示延迟，不参与最终成功/失败判断）
                            val (pingSuccess, latency) = networkTester.pingHost(targetHost)
                            if (pingSuccess) {
                                Log.d(TAG, "Ping 成功: ${latency}ms")
                            } else {
                                Log.w(TAG, "❌ Ping 失败: $targetHost（可能被防火墙阻挡，不影响 TCP 测试）")
                            }

                            // TCP 端口测试（核心判断标准）
                            val tcpSuccess = networkTester.checkTcpPort(targetHost, targetPort)
                            Log.d(TAG, "TCP 端口 $targetPort: ${if (tcpSuccess) "✅ 通" else "❌ 不通"}")

                            // 最终结果只由 TCP 决定
                            val finalSuccess = tcpSuccess

                            // Latency is kept whenever Ping succeeded, even if the TCP check
                            // failed.
                            mutableList[index].apply {
                                status = if (finalSuccess) "成功" else "失败"
                                this.latency = if (pingSuccess) latency else null  // Ping 失败则显示 null
                            }
                            _servers.postValue(mutableList.toList())
                        }

                        "AAAA" -> {
                            // 先测 TCP（强制 IPv6），再测 Ping（强制 IPv6）
                            val targetPort = 80
                            Log.d(TAG, "AAAA TCP 测试: ${server.name} -> ${server.address}:${targetPort} (强制 IPv6)")
                            // The port is fixed at 80. TCP is checked before Ping, and both are
                            // forced to IPv6.
                            val tcpSuccess = networkTester.checkTcpPort(server.address, targetPort, useIPv6 = true)

                            // 执行 Ping 测试（用于显示延迟，使用 IPv6）
                            val (pingSuccess, latency) = networkTester.pingHost(server.address, useIPv6 = true)
                            Log.d(TAG, "AAAA 测试结果: TCP=${if (tcpSuccess) "✅" else "❌"}, Ping=${if (pingSuccess) "${latency}ms" else "失败"}")

                            // 最终结果由 TCP 主导，Ping 失败也显示"通过"
                            val finalSuccess = tcpSuccess

                            mutableList[index].apply {
                                // Success here is labelled with a different string from the other
                                // branches.
                                status = if (finalSuccess) "通过" else "失败"
                                // Latency needs both checks to pass: for example, TCP failing with
                                // a 30 ms Ping leaves latency null.
                                this.latency = if (finalSuccess && pingSuccess) latency else null
                            }
                            _servers.postValue(mutableList.toList())
                        }

                        else -> {
                            // 增加日志，方便排查未知类型
                            Log.e(TAG, "未知检测类型: '${server.detectType}'，降级为 Ping")
                            // The fallback behaves like the "A" branch but logs no result.
                            val (success, latency) = networkTester.pingHost(server.address)
                            mutableList[index].apply {
                                status = if (success) "成功" else "失败"
                                this.latency = if (success) latency else null
                            }
                            _servers.postValue(mutableList.toList())
                        }
                    }
                }
            }.forEach { it.await() }

            // Reached only after every await returns; an exception thrown by any test propagates
            // through await, so this status would not be set.
            _overallStatus.value = "✅ 所有线路测试完成！"
        }
    }
}
