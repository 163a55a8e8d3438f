/*
 * Shows a spirit level from accelerometer readings alone. init finds the sensor service and the
 * default accelerometer. onResume registers for the accelerometer when the device has one, and
 * onPause drops every registration, so no events arrive while the screen is hidden. Each event
 * yields pitch and roll angles, which rotate the indicator, fill the angle text and set the level
 * status.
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
import kotlin.math.atan2
import kotlin.math.roundToInt

class LevelActivity : AdActivity(), SensorEventListener {
    /**
     * sensorManager is lateinit and set only in init, so init must have run before onResume or
     * onPause touch it.
     */
    private lateinit var sensorManager: SensorManager
    private var accelerometer: Sensor? = null
    override fun getContentViewId(): Int = R.layout.activity_level

    override fun init() {
        // Init Sensor
        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        findViewById<QMUITopBarLayout>(R.id.topbar).addLeftBackImageButton().setOnClickListener { finish() }
    }

    override fun onResume() {
        super.onResume()
        // Register sensor listeners
        accelerometer?.also {
            sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_UI)
        }
    }


    override fun onPause() {
        super.onPause()
        sensorManager.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent?) {
        if (event?.sensor?.type == Sensor.TYPE_ACCELEROMETER) {
            val x = event.values[0]
            val y = event.values[1]
            val z = event.values[2]

            // Calculate Pitch and Roll
            val pitch = Math.toDegrees(atan2(y.toDouble(), z.toDouble())).toFloat()
            // Pitch and roll each measure how far gravity leans from the z axis. Lying flat, x and
            // y are near 0 and z is near 9.8, which gives 0°; x=1.7 with z=9.65 gives a roll of
            // about 10°.
            val roll = Math.toDegrees(atan2(x.toDouble(), z.toDouble())).toFloat()

            // Rotate level indicator
            findViewById<ImageView>(R.id.levelIndicator).rotation = -roll

            // Update text values
            findViewById<TextView>(R.id.tvAngle).text = "Pitch: ${pitch.roundToInt()}°, Roll: ${roll.roundToInt()}°"

            // Check if level is horizontal, e.g. pitch and roll should be between -5 and 5 degrees
            if (roll in -5.0..5.0 && pitch in -5.0..5.0) {
                // The check uses the unrounded angles with inclusive bounds, so a roll of 5.4 is
                // displayed as 5° but still reports not level.
                findViewById<TextView>(R.id.tvStatus).text = "水平!"
            } else {
                findViewById<TextView>(R.id.tvStatus).text = "不水平"
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }
}
