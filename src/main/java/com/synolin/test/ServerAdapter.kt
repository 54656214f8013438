/*
 * Binds a list of Server entries to item_server rows, showing the name, an optional custom
 * message, and a status label and colour chosen from the status string. updateList replaces the
 * list and redraws every row.
 */
package com.synolin.test

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class ServerAdapter(private var servers: List<Server>) : RecyclerView.Adapter<ServerAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvName: TextView = view.findViewById(R.id.tv_server_name)
        val tvAddress: TextView = view.findViewById(R.id.tv_server_address)
        val tvStatus: TextView = view.findViewById(R.id.tv_server_status)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_server, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val server = servers[position]
        holder.tvName.text = server.name

        // 1. 中间一行显示自定义文案
        val msg = server.customMessage

        // Recycled holders may have been hidden earlier, so VISIBLE is set again here; GONE
        // collapses the row's space when the message is empty.
        if (msg.isNotEmpty()) {
            // 有自定义文案时显示
            holder.tvAddress.text = msg
            holder.tvAddress.visibility = View.VISIBLE
        } else{
            // 没有则隐藏
            holder.tvAddress.visibility = View.GONE
        }

        // 2. 处理右侧状态显示
        holder.tvStatus.text = when (server.status) {
            "成功" -> if (server.latency != null) "${server.latency} ms" else "✅ 在线"
            "失败" -> "❌ 不通过"
            "通过" -> "✅ 通过"
            else -> "⏳ 检测中..."
        }

        // Grouped like the label above, so "成功" and "通过" share one colour and every other
        // unmatched status gets the third.
        val color = when (server.status) {
            "成功", "通过" -> Color.parseColor("#4CAF50")
            "失败" -> Color.parseColor("#F44336")
            else -> Color.parseColor("#FF9800")
        }
        holder.tvStatus.setTextColor(color)
    }

    override fun getItemCount() = servers.size

    fun updateList(newList: List<Server>) {
        this.servers = newList
        // Redraws all rows, because no change positions are computed.
        notifyDataSetChanged()
    }
}
