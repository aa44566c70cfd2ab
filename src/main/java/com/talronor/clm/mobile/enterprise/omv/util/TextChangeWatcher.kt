package com.talronor.clm.mobile.enterprise.omv.util

import android.text.Editable
import android.text.TextWatcher

/**
 * A TextWatcher that hands the whole text to onTextChanged after each change.
 */
class TextChangeWatcher(private val onTextChanged: (String) -> Unit) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        onTextChanged(s?.toString() ?: "")
    }
}
