/*
 * A SurfaceView that attaches the given camera's preview, turned 90 degrees, once its surface
 * exists; with a null camera, every camera call is a no-op.
 */
package com.zenreria.zdzq.view

import android.content.Context
import android.hardware.Camera
import android.view.SurfaceHolder
import android.view.SurfaceView

/**
 * The camera's preview surface; a frozen view does not restart the preview.
 */
class MagnifierView(context: Context, private val camera: Camera?) : SurfaceView(context), SurfaceHolder.Callback {
    private var frozen = false

    init {
        holder.addCallback(this)
    }

    fun setFrozen(frozen: Boolean) {
        this.frozen = frozen
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        camera?.setPreviewDisplay(holder)
        camera?.setDisplayOrientation(90)
        // frozen is read only here, so setFrozen itself does not stop or start a preview that is
        // already running.
        if (!frozen) camera?.startPreview()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    override fun surfaceDestroyed(holder: SurfaceHolder) {}
}
