package com.talronor.clm.mobile.enterprise.omv.location

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.si.OmvSiActivity
import com.talronor.clm.mobile.enterprise.omv.si.screen
import com.talronor.clm.mobile.enterprise.omv.si.tapMenu
import com.talronor.clm.mobile.enterprise.omv.si.texts
import com.talronor.clm.mobileapp.core.idleUntil

/** The first shown view under this one that [matches]. */
fun View.find(matches: (View) -> Boolean): View? = when {
    !isShown -> null
    matches(this) -> this
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(matches) }
    else -> null
}

/** The first shown text view under this one whose text is [text], or null. */
fun View.findText(text: String): View? = find { it is TextView && it.text.toString() == text }

/** Waits until [text] shows under this view, scrolling its lists down as a user looks for a row, then taps it (or the nearest view around it that listens). */
fun View.tapText(text: String, timeoutMs: Long = 10000) {
    idleUntil(timeoutMs) { findText(text) != null || false.also { scrollLists(this) } }
    var view: View = findText(text) ?: error("no '$text' in ${texts()}")
    while (!view.hasOnClickListeners() && !view.isClickable) view = view.parent as? View ?: error("nothing listens to '$text'")
    view.performClick()
}

/** Scrolls every list under [view] a little further down, as a user does to find a row. */
private fun scrollLists(view: View) {
    if (view is RecyclerView) view.scrollBy(0, 150)
    if (view is ViewGroup) (0 until view.childCount).forEach { scrollLists(view.getChildAt(it)) }
}

/** Runs the main looper until every text of [expected] shows under this view; returns what shows. */
fun View.awaitTexts(vararg expected: String, timeoutMs: Long = 8000): List<String> {
    idleUntil(timeoutMs) { texts().containsAll(expected.toList()) }
    return texts().also { shown -> check(shown.containsAll(expected.toList())) { "expected ${expected.toList()} in $shown" } }
}

/** Opens the bottom menu's "More" and taps its entry [text], scrolling its list down to it. */
fun OmvSiActivity.tapMore(text: String) {
    tapMenu(4)
    idleUntil { ((screen().find { it is RecyclerView } as RecyclerView?)?.adapter?.itemCount ?: 0) > 0 }
    val list = screen().find { it is RecyclerView } as RecyclerView
    var position = 0
    while (screen().findText(text) == null && position < list.adapter!!.itemCount) {
        list.scrollToPosition(position++)
        idleUntil(100) { false }
    }
    screen().tapText(text)
}
