package com.talronor.clm.mobileapp.core.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Hides the soft keyboard from the focused view of this activity, or from its window when nothing
 * has focus.
 */
fun Activity.hideKeyboard() {
    val view: View = currentFocus ?: window.decorView
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
}
