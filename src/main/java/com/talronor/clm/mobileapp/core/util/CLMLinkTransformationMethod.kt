/*
 * Swaps every URLSpan in a TextView's spannable text for a CLMUrlSpan with the same URL, range and
 * optional click action. It edits view.text in place and returns it, not source. When the view is
 * not a TextView or its text is not Spannable, source comes back unchanged.
 */
package com.talronor.clm.mobileapp.core.util

import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableString
import android.text.method.TransformationMethod
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView

class CLMLinkTransformationMethod(private val onClickAction: ((url : String) -> Unit)? = null) : TransformationMethod {
    override fun getTransformation(source: CharSequence, view: View): CharSequence {
        if (view is TextView) {
            if (view.text == null || view.text !is Spannable)
                return source
        } else {
            return source
        }
        val text = view.text
        val s = text as Spannable

        val spans = s.getSpans(0, view.length(), URLSpan::class.java)

        var i = spans.size
        // The comparison uses i before the decrement, so three spans are visited at indices 2, 1,
        // 0.
        while (i-- > 0) {
            val span = spans[i]

            // Start and end are read before removeSpan, because a removed span no longer has a
            // position.
            val start = s.getSpanStart(span)
            val end = s.getSpanEnd(span)
            val url = span.url
            s.removeSpan(span)
            // With EXCLUSIVE_EXCLUSIVE, text typed at either edge of the link is not added to it.
            s.setSpan(CLMUrlSpan(url, onClickAction), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return s
    }

    /**
     * Focus changes need no handling. The spans are swapped only in getTransformation.
     */
    override fun onFocusChanged(
        view: View,
        sourceText: CharSequence,
        focused: Boolean,
        direction: Int,
        previouslyFocusedRect: Rect?
    ) {
        //ignore
    }
}
