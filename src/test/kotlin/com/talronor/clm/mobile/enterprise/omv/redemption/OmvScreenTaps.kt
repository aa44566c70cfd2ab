package com.talronor.clm.mobile.enterprise.omv.redemption

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.si.OmvSiActivity
import com.talronor.clm.mobileapp.core.idleUntil

/** The shown text view under this view whose text is [text], or null. */
fun View.textView(text: String): TextView? = when {
    visibility != View.VISIBLE -> null
    this is TextView && this.text?.toString() == text -> this
    this is ViewGroup -> (0 until childCount).asSequence().mapNotNull { getChildAt(it).textView(text) }.firstOrNull()
    else -> null
}

/** Taps the shown row or button that carries [text], as a user taps it (the nearest view that listens to clicks). */
fun View.tapText(text: String, timeoutMs: Long = 5000) {
    idleUntil(timeoutMs) { textView(text) != null || false.also { scrollLists(this) } }
    var view: View? = checkNotNull(textView(text)) { "no \"$text\" shown" }
    while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
    checkNotNull(view) { "nothing listens to \"$text\"" }.performClick()
}

/** Scrolls every list under [view] a little further down, as a user does to find a row. */
private fun scrollLists(view: View) {
    if (view is androidx.recyclerview.widget.RecyclerView) view.scrollBy(0, 150)
    if (view is ViewGroup) (0 until view.childCount).forEach { scrollLists(view.getChildAt(it)) }
}

/** Opens the more menu from the bottom menu and taps its row [row]. */
fun OmvSiActivity.openFromMoreMenu(row: String) {
    val menu = findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.omv_menu)
    idleUntil { menu.visibility == View.VISIBLE && (0 until menu.menu.size()).any { menu.menu.getItem(it).title == "More" } }
    val more = (0 until menu.menu.size()).map { menu.menu.getItem(it) }.first { it.title == "More" }
    check(menu.findViewById<View>(more.itemId).performClick())
    findViewById<View>(R.id.root).tapText(row)
}
