/*
 * Formats numbers with DecimalFormat and English-locale symbols, using configurable separators,
 * grouping, prefix and suffix, and turns HTML strings into Spanned text. Number formatting returns
 * an empty string for null, and also for values whose integer part is zero unless acceptZeros is
 * set. HTML parsing trims the input and picks the Html.fromHtml overload that fits the SDK level.
 */
package com.talronor.clm.mobileapp.core.util.view

import android.os.Build
import android.text.Html
import android.text.Spanned
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

object ClmTextUtils {

    const val DEFAULT_NUMBER_FORMAT = "###,###.##"
    const val DEFAULT_DECIMAL_SEPARATOR = '.'
    const val DEFAULT_GROUPING_SEPARATOR = ' '
    const val DEFAULT_PREFIX = ""
    const val DEFAULT_SUFFIX = ""
    const val DEFAULT_ACCEPT_ZEROS = false
    const val DEFAULT_GROUPING_SIZE = 3
    /**
     * Grouping is off by default, so groupingSeparator and groupingSize only take effect when
     * callers pass groupingUsed = true.
     */
    const val DEFAULT_USING_GROUPING = false

    fun getNumberFormattedString(value: Number?,
                                 pattern:String = DEFAULT_NUMBER_FORMAT,
                                 decimalSeparator:Char = DEFAULT_DECIMAL_SEPARATOR,
                                 groupingSeparator:Char = DEFAULT_GROUPING_SEPARATOR,
                                 prefix:String = DEFAULT_PREFIX,
                                 suffix:String = DEFAULT_SUFFIX,
                                 acceptZeros:Boolean = DEFAULT_ACCEPT_ZEROS,
                                 groupingSize:Int = DEFAULT_GROUPING_SIZE,
                                 groupingUsed:Boolean = DEFAULT_USING_GROUPING): String {
        var resultString: String = ""
        if(value!=null) {
            // toInt truncates, so 0.5 also counts as zero and yields "" unless acceptZeros is
            // true.
            if ((acceptZeros || (value?.toInt()!=0))) {
                val formatSymbols = DecimalFormatSymbols(Locale.ENGLISH)
                formatSymbols.decimalSeparator = decimalSeparator
                formatSymbols.groupingSeparator = groupingSeparator

                // An empty pattern falls back to the default instead of producing a pattern-less
                // formatter.
                val numberFormat = if (pattern=="") {
                    ClmTextUtils.DEFAULT_NUMBER_FORMAT
                } else {
                    pattern
                }

                val formatter = DecimalFormat(numberFormat, formatSymbols)
                formatter.setGroupingSize(groupingSize?:DEFAULT_GROUPING_SIZE)
                formatter.isGroupingUsed = groupingUsed?:DEFAULT_USING_GROUPING

                // With pattern "###,###.##", grouping on, value 1234.567 and prefix "$", this
                // gives "$1 234.57" (DecimalFormat rounds half-even); with grouping off it gives
                // "$1234.57".
                resultString = prefix + formatter.format(value)
                if (suffix.length > 0) {
                    // The suffix is joined with a space but the prefix is not, so a suffix of
                    // "EUR" gives "$1 234.57 EUR".
                    resultString += " $suffix"
                }
            }
        }
        return resultString
    }

    /**
     * The pre-N branch calls the deprecated single-argument fromHtml.
     */
    @Suppress("DEPRECATION")
    fun fromHtml(text: String) : Spanned {
        // FROM_HTML_MODE_LEGACY is 0, so the combined flags equal FROM_HTML_MODE_COMPACT.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                Html.fromHtml(text.trim(), Html.FROM_HTML_MODE_COMPACT or Html.FROM_HTML_MODE_LEGACY)
            else
                Html.fromHtml(text.trim())
    }
}
