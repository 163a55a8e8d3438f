/*
 * Runs a screen-recording screen whose one button, once the permission request succeeds, either
 * starts the projection service and recorder or stops the service and resets the chronometer.
 * Every activity result is passed to luping. On non-null data, luping creates the virtual display
 * through the shared MediaProjectionHelper, calls doMediaRecorderStart again and starts the clock;
 * on null data it stops everything. The recorder's onSuccess callback copies the finished file
 * into the app's video folder. isRecording is the one piece of state that the button, luping and
 * that callback all read or write.
 */
package com.zenreria.zdzq.activty

import android.Manifest
import android.app.Notification
import android.content.Intent
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.widget.Toast

import com.mask.mediaprojection.interfaces.MediaProjectionNotificationEngine
import com.mask.mediaprojection.interfaces.MediaRecorderCallback
import com.mask.mediaprojection.utils.MediaProjectionHelper
import com.zenreria.pickmedialib.FileUtils
import com.zenreria.pickmedialib.ImageUtils
import com.zenreria.pickmedialib.MediaUtils
import com.zenreria.zdzq.util.MyPermissionsUtils
import com.zenreria.zdzq.util.MyPermissionsUtils.requestPermissionsTurn
import com.zenreria.zdzq.App
import com.zenreria.zdzq.R
import com.zenreria.zdzq.ad.AdActivity
import com.zenreria.zdzq.service.NotificationHelper

import kotlinx.android.synthetic.main.activity_luping.*

import java.io.File

/**
 * Screen recording screen: one button toggles recording, driven by the isRecording flag, and a
 * chronometer shows the elapsed time.
 */
class LupinActivity: AdActivity() {
    /**
     * Set to the tapped button on each click, before the permission request runs.
     */
    var clickView: View? = null
    override fun getContentViewId(): Int {
        return R.layout.activity_luping
    }

    override fun init() {
        topbar.setTitle("录屏")
        topbar.addLeftBackImageButton().setOnClickListener { finish() }
        initView()
    }

    var isRecording = false
    private fun initView(){
        qib_lz.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                clickView = v
                requestPermissionsTurn(activity,
                    "存储权限和录音权限:录屏",object :MyPermissionsUtils.HavePermissionListener{
                        override fun havePermission() {
                            Log.d("LuPinFragment", "permissionSuc")
                            Log.d("LuPinFragment", "qib_lz = $isRecording")
                            // isRecording is true between doServiceStart and either a stop tap,
                            // a null result in luping, or the recorder's onSuccess; it picks stop
                            // or start here.
                            if (isRecording){
                                // Stopping the chronometer and setting its base to the current
                                // elapsedRealtime makes it read zero, ready for the next
                                // recording.
                                c_time.stop()
                                c_time.base =SystemClock.elapsedRealtime()
                                doServiceStop()
                                isRecording = false
                                // Swaps back to the kai icon, the counterpart of the stop_lz icon
                                // that luping sets when recording begins.
                                qib_lz.setImageResource(R.mipmap.kai)
                            }else{
                                doServiceStart()
                                doMediaRecorderStart()
                            }
                        }
                    },Manifest.permission.MANAGE_EXTERNAL_STORAGE,Manifest.permission.RECORD_AUDIO)
            }
        })
        initData()
        showSecondPageAd_TwoBanner(bannerView,bannerView2)

    }

    /**
     * Installs the notification engine on the shared MediaProjectionHelper instance while the view
     * is set up, so it is already in place before any tap can start the service.
     */
    private fun initData() {
        MediaProjectionHelper.getInstance().setNotificationEngine(object : MediaProjectionNotificationEngine {
            override fun getNotification(): Notification? {
                val tickerText = getString(R.string.service_start)
                // setOngoing(true) keeps the user from swiping the notification away, and
                // DEFAULT_ALL applies the default sound, vibration and lights.
                return NotificationHelper.getInstance().createSystem()
                    .setOngoing(true)
                    .setTicker(tickerText)
                    .setContentText(tickerText)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .build()
            }
        })

    }

    /**
     * Called from onActivityResult with whatever result arrives; a null data is treated as the
     * projection being refused, so the service is stopped and isRecording cleared.
     */
    fun luping(requestCode: Int, resultCode: Int, data: Intent?){
        Log.d("LuPinFragment", "luping data" + data)
        if (data != null) {
            Log.d("LuPinFragment", "luping 开始录屏")
            qib_lz.setImageResource(R.mipmap.stop_lz)
            // The request and result codes go through as received, because luping is reached for
            // any activity result, not one chosen request code.
            MediaProjectionHelper.getInstance().createVirtualDisplay(requestCode, resultCode, data, true, true)
            doMediaRecorderStart()
            // Setting the base to now and then starting makes the chronometer count up from zero
            // as the display is created.
            c_time.base = SystemClock.elapsedRealtime()
            c_time.start()
        } else {
            Log.d("LuPinFragment", "luping 停止屏幕录制")
            isRecording = false
            doServiceStop()
            // The recorder is stopped here as well as the service, because the button's start
            // branch already called doMediaRecorderStart before this result arrived.
            MediaProjectionHelper.getInstance().stopMediaRecorder()
        }
    }
    //开启通知后台服务
    internal fun doServiceStart() {
        // isRecording is set before the service starts, so a second tap during startup takes the
        // stop branch.
        isRecording = true
        MediaProjectionHelper.getInstance().startService(this)
    }

    //停止通知后台服务
    internal fun doServiceStop() {

        MediaProjectionHelper.getInstance().stopService(this)
    }

    //开始录屏
    internal fun doMediaRecorderStart() {
        Log.d("LuPinFragment", "doMediaRecorderStart")
        MediaProjectionHelper.getInstance().startMediaRecorder(c_time, true,
            object : MediaRecorderCallback() {
                override fun onSuccess(file: File) {
                    super.onSuccess(file)
                    Log.d("LuPinFragment", "MediaProjectionHelper onSuccess")
                    println(file.absoluteFile)
                    Log.d("LuPinFragment", "file.absoluteFile ${file.absoluteFile}")
                    // Gives a name such as videoPath + "/vid_" + timestamp + ".mp4", so each saved
                    // recording gets its own file in the app's video folder.
                    val destPath = App.getContext().videoPath + "/vid_" + ImageUtils.getTimeStamp() + ".mp4"
                    FileUtils.copyFile(file.absolutePath,destPath)
                    MediaUtils.refreshSystemMedia(activity,destPath)
                    isRecording = false
                    // The recorder's file is deleted only after the copy and the media refresh, so
                    // the recording is kept in its new place before the source goes.
                    FileUtils.delFile(file.absolutePath)
                    Toast.makeText(activity, "录屏已保存！", Toast.LENGTH_SHORT).show()
                }
            })
    }

    /**
     * Every result is forwarded, whatever its request code, so luping decides from data alone
     * whether recording starts or stops.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        luping(requestCode, resultCode, data)

    }
}
