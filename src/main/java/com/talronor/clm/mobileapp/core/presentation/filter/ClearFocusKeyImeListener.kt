package com.talronor.clm.mobileapp.core.presentation.filter

import android.view.KeyEvent
import com.talronor.clm.mobileapp.core.util.components.CLMEditText

/**
 * Back still closes the keyboard (the event is not consumed); the search field also gives up its
 * focus, so it no longer looks active.
 */
internal class ClearFocusKeyImeListener(private val searchView: CLMEditText) : (Int, KeyEvent) -> Boolean {
    override fun invoke(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) searchView.clearFocus()
        return false
    }
}
