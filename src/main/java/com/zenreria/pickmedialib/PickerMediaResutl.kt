package com.zenreria.pickmedialib

/**
 * The answer of the picker: whether items were picked, the request code it was launched with, and
 * the picked MediaModels.
 */
class PickerMediaResutl(val isPicker: Boolean, val requestCode: Int, val resultData: List<*>)
