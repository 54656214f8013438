package com.synolin.test

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import java.net.HttpURLConnection
import java.net.URL

/**
 * Downloads the server list: a JSON array of objects keyed like Server's constructor, where name
 * and address are required. The list's address is the system property servers.url.
 */
class ServerRepository {

    /**
     * The fallback applies only while servers.url is unset, and the property is read once when the
     * repository is built, so setting it later does not change an existing instance.
     */
    private val url = System.getProperty("servers.url", "http://localhost/servers.json")

    /**
     * @return the listed servers, or an empty list when the list can't be downloaded or read
     */
    suspend fun fetchServers(): List<Server> = withContext(Dispatchers.IO) {
        try {
            val connection = URL(url).openConnection() as HttpURLConnection
            // Both timeouts are in milliseconds, so a host that never answers gives up after about
            // 5 s here and 5 s per read.
            connection.connectTimeout = 5000
            connection.readTimeout = 5000
            try {
                // An error status of 400 or above makes inputStream throw, which ends in the catch
                // and an empty list.
                val array = JSONArray(connection.inputStream.bufferedReader().use { it.readText() })
                // One item that is not an object or lacks name or address throws and drops the
                // whole list, not only that item.
                List(array.length()) { i ->
                    val item = array.getJSONObject(i)
                    Server(
                        name = item.getString("name"),
                        address = item.getString("address"),
                        detectType = item.optString("detectType", "A"),
                        customMessage = item.optString("customMessage", ""),
                        port = if (item.has("port")) item.getInt("port") else null
                    )
                }
            } finally {
                // Runs whether reading succeeded or threw.
                connection.disconnect()
            }
        } catch (e: Exception) {
            Log.e("ServerRepository", "Fetching $url failed: ${e.message}")
            emptyList()
        }
    }
}
