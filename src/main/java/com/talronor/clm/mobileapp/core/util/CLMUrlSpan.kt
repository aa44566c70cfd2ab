/*
 * A link span whose click passes its URL to onClickAction, or does nothing without one.
 */
package com.talronor.clm.mobileapp.core.util

import android.text.style.URLSpan
import android.view.View

class CLMUrlSpan(url: String, private val onClickAction: ((String) -> Unit)? = null) : URLSpan(url) {

    override fun onClick(widget: View) = onClickAction?.invoke(url) ?: Unit
}
