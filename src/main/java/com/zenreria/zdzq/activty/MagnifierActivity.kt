/*
 * Shows a camera preview as a magnifier once the camera permission is granted, with buttons for
 * flash, stepped zoom, freezing the frame and rotating the view. Flash, zoom and camera rotation
 * each change the one cached Parameters object and write it back to the camera. All of them, and
 * the long-press rotation, return early while the camera is missing or the preview is frozen. Two
 * buttons share onTouch, which tells a short tap (a 90° turn of the camera display) from a press
 * held over half a second (5° turns of the preview view). The camera is released in onStop and
 * onDestroy and reopened in onRestart.
 */
package com.zenreria.zdzq.activty

import android.Manifest
import android.hardware.Camera
import android.view.MotionEvent
import android.view.View

import com.zenreria.zdzq.util.MyPermissionsUtils
import com.zenreria.zdzq.util.MyPermissionsUtils.requestPermissionsTurn
import com.zenreria.zdzq.R
import com.zenreria.zdzq.ad.AdActivity
import com.zenreria.zdzq.view.MagnifierView

import kotlinx.android.synthetic.main.activity_magnifier.*

import java.util.Calendar

class MagnifierActivity: AdActivity(), View.OnTouchListener {
    var mCamera :Camera? = null
    /**
     * Holds the parameters read when the camera opened; a change here only takes effect once it is
     * assigned back to mCamera.parameters.
     */
    var mParameters : Camera.Parameters? = null
    private var mMagnifierView: MagnifierView? = null
    /**
     * Stays 0 until initCamera reads it, so neither zoom button passes its guard before a camera
     * is open.
     */
    private var maxZoom: Int = 0
    private var zoom: Int = 0
    //用于判断单击或者长按
    private var downTime: Long = 0
    //按钮旋转的角度
    private var rotate = 90
    /**
     * The long-press angle in degrees, applied to the preview view's rotation rather than to the
     * camera.
     */
    private var rotateLong = 0f
    //定格预览
    private var isFrozen: Boolean = false//定格预览，默认不定格
    override fun getContentViewId(): Int {
        return R.layout.activity_magnifier
    }

    override fun init() {
        showSecondPageAd_TwoBanner(bannerView,bannerView2)
        iv_magnifier1.setOnClickListener { finish() }
        iv_magnifier2.setOnClickListener { flashLamp() }
        iv_magnifier3.setOnClickListener { if (zoom > 0) zoom(false) }
        iv_magnifier6.setOnClickListener { if (zoom < maxZoom) zoom(true) }
        iv_magnifier5.setOnClickListener {
            // Freezing stops the camera preview and unfreezing restarts it; while frozen, flash,
            // zoom and rotation ignore input.
            isFrozen = if (isFrozen) {
                mCamera?.startPreview()
                iv_magnifier5.setBackgroundResource(R.mipmap.ic_magnifier3)
                false
            } else {
                mCamera?.stopPreview()
                iv_magnifier5.setBackgroundResource(R.mipmap.ic_magnifier3_1)
                true
            }
            mMagnifierView?.setFrozen(isFrozen)
        }
        //长按双击的设置
        iv_magnifier4.setOnTouchListener(this)
        iv_magnifier7.setOnTouchListener(this)

        // Level 2 marks the flash as off at start; flashLamp reads level 1 as on and swaps the two
        // levels.
        iv_magnifier2.setImageLevel(2)
        getPermission()
    }

    private fun getPermission() {
        requestPermissionsTurn(this@MagnifierActivity,
            "请求照相机权限,使用放大镜功能",
            object: MyPermissionsUtils.HavePermissionListener {
                override fun havePermission() {
                    initCamera()
                }
            },Manifest.permission.CAMERA)
    }

    private fun initCamera() {
        // If the camera cannot be opened, mCamera stays null, no preview view is added and every
        // control returns early.
        mCamera = safeCameraOpen()
        if (mCamera != null) {
            mMagnifierView = MagnifierView(this@MagnifierActivity, mCamera)
            // Clearing the container first means a reopen after onRestart or a focus failure
            // replaces the old preview instead of stacking a second one.
            fl_magnifier.removeAllViews()
            fl_magnifier.addView(mMagnifierView)
            mParameters = mCamera!!.parameters
            maxZoom = mParameters!!.maxZoom
        }
    }

    /*安全打开摄像头*/
    private fun safeCameraOpen(): Camera? {
        var camera: Camera?
        try {
            camera = Camera.open()
        } catch (e: Exception) {
            e.printStackTrace()
            camera = null
        }
        return camera
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        if (hasFocus) {

            try {
                // Each time the window gains focus, autofocus is triggered. If that throws, the
                // camera is released, reopened and tried once more; a second failure is only
                // logged.
                mCamera?.autoFocus(null)
            } catch (e: Exception) {
                e.printStackTrace()

                try {
                    mCamera?.release()
                    mCamera = null
                    initCamera()
                    mCamera?.autoFocus(null)
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }

            }

        }
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (mCamera == null) {
            return true
        }


        // The same handler serves both rotate buttons; iv_magnifier4 turns left and the other
        // turns right.
        val leftClick = v == iv_magnifier4
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                v.isPressed = true
                downTime = Calendar.getInstance().timeInMillis
            }
            MotionEvent.ACTION_MOVE -> {
                val moveTime = Calendar.getInstance().timeInMillis
                // Every move event after 500 ms adds another 5° turn, so holding and moving
                // through four events past that point turns the view 20°.
                if (moveTime - downTime > 500) {
                    //长按事件（长按开始时就触发）
                    rotateLongClick(leftClick)
                }
            }
            MotionEvent.ACTION_UP -> {
                v.isPressed = false
                val tempTime = Calendar.getInstance().timeInMillis
                // A release under 500 ms counts as one tap. A press held longer and released
                // without a qualifying move does nothing.
                if (tempTime - downTime < 500) {
                    //单击事件
                    rotateClick(leftClick)
                }
            }
        }
        // The event is always consumed, including when no camera is open, so these buttons never
        // see a normal click.
        return true
    }

    /*控制闪光灯*/
    private fun flashLamp() {
        if (mCamera == null || isFrozen) {
            return
        }
        // The camera parameters are changed right here on the UI thread, as zoom and rotation
        // change them, so the shared parameters are never changed from two threads at once.
        //关闭闪光灯
        val open = iv_magnifier2.drawable.level == 1
        if (open) {
            mParameters?.flashMode = Camera.Parameters.FLASH_MODE_OFF
            mCamera?.parameters = mParameters
        }
        //开启闪光灯
        else {
            mParameters?.flashMode = Camera.Parameters.FLASH_MODE_TORCH
            mCamera?.parameters = mParameters
        }

        mCamera?.autoFocus(null)

        if (open)
            iv_magnifier2.setImageLevel(2)
        else
            iv_magnifier2.setImageLevel(1)

    }

    /*控制放大缩小*/
    private fun zoom(isEnlarge: Boolean) {
        if (mCamera == null || isFrozen) {
            return
        }
        if (isEnlarge) {
            // Each step is a tenth of maxZoom, so with maxZoom 30 it moves 3 at a time; with
            // maxZoom under 10 the step is 1.
            zoom += maxOf(1, maxZoom / 10)
            if (zoom > maxZoom) {
                zoom = maxZoom
            }
        } else {
            zoom -= maxOf(1, maxZoom / 10)
            if (zoom < 0) {
                zoom = 0
            }
        }
        mParameters?.zoom = zoom
        mCamera?.parameters = mParameters
        mCamera?.autoFocus(null)
    }

    /*控制旋转，每次点击向左或向右旋转90度*/
    private fun rotateClick(isLeft: Boolean) {
        if (mCamera == null || isFrozen) {
            return
        }
        // Keeps rotate among 0, 90, 180 and 270, the values setDisplayOrientation accepts. Going
        // left from 270 wraps to 0, and going right from 0 wraps to 270.
        if (isLeft) {
            rotate += 90
            if (rotate > 270) {
                rotate = 0
            }
        } else {
            rotate -= 90
            if (rotate < 0) {
                rotate = 270
            }
        }

        mCamera?.setDisplayOrientation(rotate)
        // The same angle is set on the parameters for captured images and applied by writing the
        // parameters back.
        mParameters?.setRotation(rotate)
        mCamera?.parameters = mParameters
    }

    /*控制旋转，长按时每次向左或向右旋转5度*/
    private fun rotateLongClick(isLeft: Boolean) {
        if (mCamera == null || isFrozen) {
            return
        }
        if (isLeft) {
            rotateLong += 5f
            // Going left from 355 gives 360, which is kept; the next step gives 365 and wraps to
            // 0. Going right from 0 wraps to 360.
            if (rotateLong > 360) {
                rotateLong = 0f
            }
        } else {
            rotateLong -= 5f
            if (rotateLong < 0) {
                rotateLong = 360f
            }
        }
        mMagnifierView?.rotation = rotateLong
    }

    override fun onStop() {
        super.onStop()
        // The camera is released while the screen is in the background so other apps can open it.
        mCamera?.release()
        mCamera = null
    }

    override fun onRestart() {
        super.onRestart()
        // Reopens the camera released in onStop with the zoom and flash it had, and keeps a
        // frozen preview frozen.
        val parameters = mParameters
        initCamera()
        // If no camera had been opened before, the saved parameters are null and the ones
        // initCamera just read are kept.
        mParameters = parameters ?: mParameters
        mCamera?.parameters = mParameters
        mMagnifierView?.setFrozen(isFrozen)
    }

    override fun onDestroy() {
        super.onDestroy()
        // When onStop has already run, mCamera is null here, so the camera is not released a
        // second time.
        if (mCamera != null) {
            mCamera!!.release()
        }
        mCamera = null
    }

    override fun isStatusTextBlack(): Boolean {
        return false
    }
}
