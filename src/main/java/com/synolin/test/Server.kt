/*
 * Describes one server to check, with latency and status updated while it is checked.
 */
package com.synolin.test

data class Server(
    val name: String,
    val address: String,
    val detectType: String = "A",
    val customMessage: String = "",
    val port: Int? = null
) {
    var latency: Long? = null
    var status: String = "检测中"
}
