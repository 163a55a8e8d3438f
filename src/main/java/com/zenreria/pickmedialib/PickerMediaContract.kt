/*
 * Wraps a PickerMediaParameter into an intent for PickerMediaActivity and reads the picked list
 * back from the same extra key.
 */
package com.zenreria.pickmedialib

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/**
 * Opens PickerMediaActivity; result code 1000 means items were picked.
 */
class PickerMediaContract : ActivityResultContract<PickerMediaParameter, PickerMediaResutl>() {
    private var requestCode = 0

    override fun createIntent(context: Context, input: PickerMediaParameter): Intent {
        // Kept so that parseResult can report the request code of the latest launch from this
        // instance.
        requestCode = input.requestCode
        return Intent(context, PickerMediaActivity::class.java).putExtra("PickerMediaOptions", input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): PickerMediaResutl {
        // A null intent or an extra that is not a List yields an empty list.
        val list = intent?.getSerializableExtra("PickerMediaOptions") as? List<*>
        return PickerMediaResutl(resultCode == 1000, requestCode, list ?: emptyList<Any>())
    }
}
