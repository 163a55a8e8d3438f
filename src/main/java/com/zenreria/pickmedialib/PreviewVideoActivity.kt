/*
 * Plays one local video file whose path arrives as an intent extra, with a seek bar and two time
 * labels kept in step with playback. show() puts the path under the paramsPath key, and init()
 * checks the file before wiring the player and its listeners. When the video is prepared, it sets
 * the bar's range, starts playback and starts a main-looper handler that polls the position. On
 * completion the video rewinds and replays, so it loops. While the user drags the bar,
 * isTrackingTouch stops the handler from overwriting the drag.
 */
package com.zenreria.pickmedialib

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.widget.SeekBar
import android.widget.Toast

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.quexin.pickmedialib.R

import java.io.File

import kotlinx.android.synthetic.main.activity_preview_video.*
import org.jetbrains.anko.internals.AnkoInternals

class PreviewVideoActivity : Activity() {
	companion object {
		private const val paramsPath = "paramsPath"

		/** 视频路径 */
		@JvmStatic
		fun show(context: Context, path: String) {
			// The path travels as a key/value pair, and init() reads it back with
			// getStringExtra(paramsPath).
			AnkoInternals.internalStartActivity(context, PreviewVideoActivity::class.java, arrayOf(paramsPath to path))
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_preview_video)
		init()
	}

	private fun init() {
		findViewById<QMUIAlphaImageButton>(R.id.qib_back).setOnClickListener { finish() }
		val path = intent.getStringExtra(paramsPath)
		// A null, empty or missing path shows a toast and closes. The return stops the player from
		// being set up on a closing activity.
		if (path.isNullOrEmpty() || !File(path).exists()) {
			Toast.makeText(this, "视频错误或不存在！", Toast.LENGTH_SHORT).show()
			finish()
			return
		}

		video_view.setVideoPath(path)
		video_view.setOnPreparedListener {
			// The bar counts in milliseconds, the same unit as currentPosition and seekTo. A
			// 90,000 ms video gives max 90000.
			sb_video_progress.max = it.duration
			tv_time_end.text = MediaUtils.formatTime(it.duration)
			video_view.start()
			handler.start()
		}
		video_view.setOnCompletionListener {
			// The handler is restarted because its repost chain ended when playback stopped.
			video_view.seekTo(0)
			video_view.start()
			handler.start()
		}
		sb_video_progress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
			override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
				// This runs for both user drags and handler updates, so the start label follows
				// either one.
				tv_time_start.text = MediaUtils.formatTime(progress)
			}

			override fun onStartTrackingTouch(seekBar: SeekBar) {
				isTrackingTouch = true
			}

			override fun onStopTrackingTouch(seekBar: SeekBar) {
				isTrackingTouch = false
				// The video seeks once, on release, not on every progress step.
				video_view.seekTo(sb_video_progress.progress)
			}
		})
	}

	var isTrackingTouch: Boolean = false

	override fun onResume() {
		super.onResume()
		// Seeks the paused view to the bar's position. It does not restart playback or the
		// handler.
		if (!video_view.isPlaying) video_view.seekTo(sb_video_progress.progress)
	}

	override fun onPause() {
		super.onPause()
		// Once paused, isPlaying is false, so the handler's next message does not repost.
		video_view.pause()
	}

	private val handler = object : Handler(Looper.getMainLooper()) {
		private val runnable: Runnable = Runnable { start() }

		fun start() {
			sendEmptyMessage(0)
		}

		// Each message updates the bar and then reposts itself every 50 ms while playing. Once
		// playback stops, the chain ends and only the prepared or completion listener starts it
		// again.
		override fun handleMessage(msg: Message) {
			super.handleMessage(msg)
			if (video_view.isPlaying) {
				if (!isTrackingTouch) {
					sb_video_progress.progress = video_view.currentPosition
					tv_time_start.text = MediaUtils.formatTime(sb_video_progress.progress)
				}
				postDelayed(runnable, 50)
			}
		}
	}
}
