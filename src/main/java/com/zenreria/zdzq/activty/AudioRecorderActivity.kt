/*
 * Records microphone audio to one 3GP file in the app's external cache directory and shows the
 * elapsed time once per second. btnPause acts as a toggle: the first press starts recording, and
 * the second stops it, saves the file and finishes the activity. startRecording() configures a
 * MediaRecorder only when RECORD_AUDIO is granted, then stamps startTime and posts updateTimer.
 * updateTimer reposts itself while isRecording is true. stopRecording() releases the recorder and
 * cancels the timer; onDestroy() calls it too, so backing out mid-recording still cleans up.
 */
package com.zenreria.zdzq.activty

import android.Manifest
import android.content.pm.PackageManager
import android.media.MediaRecorder
import android.os.Handler
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.zenreria.zdzq.R
import com.zenreria.zdzq.ad.AdActivity
import kotlinx.android.synthetic.main.activity_audio_recorder.*

import java.io.IOException

class AudioRecorderActivity : AdActivity() {

    /**
     * Null whenever no recorder is active. stopRecording() checks this, so a second call after the
     * button has already stopped does nothing.
     */
    private var mediaRecorder: MediaRecorder? = null
    private var isRecording = false
    /**
     * The wall-clock time in milliseconds when recording started; the timer subtracts it from the
     * current time.
     */
    private var startTime: Long = 0
    /**
     * The file name is fixed, so each new recording overwrites the previous one.
     */
    private var audioFilePath: String = ""


    // 用于更新计时的 Handler
    private val handler = Handler()
    private val updateTimer = object : Runnable {
        override fun run() {
            if (isRecording) {
                val elapsedTime = System.currentTimeMillis() - startTime
                tvElapsedTime.text = formatElapsedTime(elapsedTime)
                // Reposting stops once isRecording turns false; removeCallbacks also drops any
                // repost still pending.
                handler.postDelayed(this, 1000)  // 每秒钟更新一次
            }
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_audio_recorder
    }

    override fun init() {
        // 设置录音文件存储路径
        audioFilePath = "${getExternalCacheDir()?.absolutePath}/audio_record.3gp"

        topbar.addLeftBackImageButton().setOnClickListener { finish() }

        // 设置点击事件

        btnPause.setOnClickListener {
            // isRecording alone picks the branch, so a recorder that failed to start leads back to
            // the start path.
            if (isRecording) {
                progressBar.progress = 0
                stopRecording()
                finish()
            } else {
                // The label changes before recording starts; the IOException handler sets it back.
                btnPause.text = "结束录音"
                startRecording()
            }
        }

        // 检查录音权限
        requestPermissions()
    }

    private fun startRecording() {
        // Without the permission, this returns without recording or any message.
        if (checkPermissions()) {
            try {
                mediaRecorder = MediaRecorder()
                mediaRecorder?.apply {
                    setAudioSource(MediaRecorder.AudioSource.MIC)
                    setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP)
                    setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
                    setOutputFile(audioFilePath)
                    // MediaRecorder needs source, format, encoder and output set before prepare(),
                    // and prepare() before start().
                    prepare()
                    start()
                }
                isRecording = true
                startTime = System.currentTimeMillis()

                // 开始计时
                handler.post(updateTimer)

                Toast.makeText(this, "开始录音", Toast.LENGTH_SHORT).show()
            } catch (e: IOException) {
                e.printStackTrace()
                // Releasing and nulling the recorder means stopRecording() will not call stop() on
                // a recorder that never started.
                mediaRecorder?.release()
                mediaRecorder = null
                btnPause.text = "开始录音"
                Toast.makeText(this, "录音失败", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun pauseRecording() {
        if (isRecording) {
            mediaRecorder?.pause()
            // Clearing the flag ends the timer's reposting. The recorder stays non-null, so
            // stopRecording() still stops and releases it.
            isRecording = false
            Toast.makeText(this, "Recording paused", Toast.LENGTH_SHORT).show()
        }
    }

    private fun stopRecording() {
        if (mediaRecorder != null) {
            mediaRecorder?.apply {
                // stop() finalizes the file and must come before release().
                stop()
                release()
            }
            mediaRecorder = null
            isRecording = false
            // 停止计时
            handler.removeCallbacks(updateTimer)
            Toast.makeText(this, "录音保存成功", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Leaving by back while recording stops and releases the recorder and its timer.
        stopRecording()
    }

    private fun checkPermissions(): Boolean {
        val result = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
        return result == PackageManager.PERMISSION_GRANTED
    }

    private fun requestPermissions() {
        if (!checkPermissions()) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.RECORD_AUDIO),
                200
            )
        }
    }

    // 格式化时间为分:秒
    private fun formatElapsedTime(elapsedTime: Long): String {
        // Integer division truncates. For example, 125,999 ms becomes 125 s, which formats as
        // "02:05".
        val seconds = elapsedTime / 1000
        val minutes = seconds / 60
        val remainingSeconds = seconds % 60
        return String.format("%02d:%02d", minutes, remainingSeconds)
    }
}
