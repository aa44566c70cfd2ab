package com.talronor.clm.mobileapp.core.util

import android.text.Spanned
import androidx.core.text.HtmlCompat

/** Parses this HTML text with the given HtmlCompat flags. */
fun String.fromHtml(flags: Int): Spanned = HtmlCompat.fromHtml(this, flags)
