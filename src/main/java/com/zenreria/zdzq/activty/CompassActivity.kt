/*
 * Shows a compass heading by combining accelerometer and magnetometer readings into a device
 * orientation. init finds the sensor service and both default sensors. onResume registers this
 * activity for each sensor that exists, and onPause unregisters it, so readings arrive only while
 * the screen is in front. Each onSensorChanged call stores the newest vector, rebuilds
 * rotationMatrix from both vectors and turns the compass image by the resulting azimuth.
 */
package com.zenreria.zdzq.activty

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.widget.ImageView
import android.widget.TextView
import com.zenreria.zdzq.R
import com.zenreria.zdzq.ad.AdActivity
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import kotlin.math.roundToInt

class CompassActivity : AdActivity(), SensorEventListener {
    private lateinit var sensorManager: SensorManager
    private var accelerometer: Sensor? = null
    private var magnetometer: Sensor? = null
    /**
     * gravity and geomagnetic hold the last reading of each sensor, so every event pairs one fresh
     * vector with the other sensor's most recent one.
     */
    private val gravity = FloatArray(3)
    private val geomagnetic = FloatArray(3)
    private val orientation = FloatArray(3)
    private val rotationMatrix = FloatArray(9)

    override fun getContentViewId(): Int = R.layout.activity_compass

    override fun onResume() {
        super.onResume()
        accelerometer?.let { sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_UI) }
        magnetometer?.let { sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_UI) }
    }

    override fun onPause() {
        super.onPause()
        sensorManager.unregisterListener(this)
    }

    override fun init() {
        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        findViewById<QMUITopBarLayout>(R.id.topbar).addLeftBackImageButton().setOnClickListener { finish() }

    }

    override fun onSensorChanged(event: SensorEvent?) {
        event?.let {
            when (it.sensor.type) {
                Sensor.TYPE_ACCELEROMETER -> System.arraycopy(it.values, 0, gravity, 0, it.values.size)
                Sensor.TYPE_MAGNETIC_FIELD -> System.arraycopy(it.values, 0, geomagnetic, 0, it.values.size)
            }
            // getRotationMatrix returns false when the two vectors cannot give a rotation, for
            // instance before both sensors have reported; the views then keep their last values.
            if (SensorManager.getRotationMatrix(rotationMatrix, null, gravity, geomagnetic)) {
                SensorManager.getOrientation(rotationMatrix, orientation)
                // orientation[0] is the azimuth in radians from -π to π. For 1.5708 it becomes 90
                // after rounding, and the image is set to -90 so it turns against the device.
                val azimuth = Math.toDegrees(orientation[0].toDouble()).roundToInt().toFloat()
                findViewById<ImageView>(R.id.compassImage).rotation = -azimuth
                findViewById<TextView>(R.id.tvAzimuth).text = "方向: $azimuth°"
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
