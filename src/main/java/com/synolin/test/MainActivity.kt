/*
 * Builds the server-list screen. It starts an endless spin on one title image and loads an
 * animated GIF into another. It then binds a RecyclerView to the view model's servers list and a
 * text view to its overallStatus. Finally it asks the view model to load and test the servers.
 * Both observers are tied to this activity's lifecycle, so updates reach the views only while the
 * screen is active.
 */
package com.synolin.test

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.animation.LinearInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.synolin.test.databinding.ActivityMainBinding

class MainActivity : AppCompatActivity() {

    private lateinit var viewModel: MainViewModel
    private lateinit var adapter: ServerAdapter
    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 旋转动画
        val rotateAnim = ObjectAnimator.ofFloat(binding.ivTitleRotate, "rotation", 0f, 360f)
        // One full turn takes 1500 ms. With the linear interpolator and RESTART, the jump from 360
        // back to 0 is the same visual angle, so the spin looks continuous.
        rotateAnim.duration = 1500 // 旋转周期，减小 -> 更快
        rotateAnim.repeatCount = ObjectAnimator.INFINITE
        rotateAnim.repeatMode = ObjectAnimator.RESTART
        rotateAnim.interpolator = LinearInterpolator()
        rotateAnim.start()

        // 通过 Glide.asGif 加载 GIF
        Glide.with(this)
            .asGif()
            .load(R.drawable.title_loading)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding.ivTitleGif)

        // The provider keeps the view model across configuration changes, so the LiveData values
        // outlive a recreated activity.
        viewModel = ViewModelProvider(this).get(MainViewModel::class.java)
        // The list stays empty until the first servers value is delivered.
        adapter = ServerAdapter(emptyList())
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        viewModel.servers.observe(this, Observer { servers ->
            adapter.updateList(servers)
        })

        viewModel.overallStatus.observe(this, Observer { status ->
            binding.tvOverallStatus.text = status
        })

        // This is called after both observers are attached, so results posted by the view model
        // reach the list and status text.
        viewModel.loadAndTestServers()
    }
}
