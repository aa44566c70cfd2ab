/*
 * Accepts a date string, parsed with the formatter's app format, only when it lies at least minAge
 * whole years before the current date.
 */
package com.talronor.clm.mobileapp.core.util.components

import com.talronor.clm.mobileapp.core.util.ClmDateFormatter

import java.util.Calendar

class CLMDateAgeValidator(
        val minAge: Int,
        val dateFormatter: ClmDateFormatter,
        override var errorMessage: String = ""
) : CLMValidator(errorMessage) {

    override fun validate(text: CharSequence): Boolean {
        val minimum = Calendar.getInstance()
        val birthdate = Calendar.getInstance()

        minimum.time = dateFormatter.parse(text.toString(), dateFormatter.appDateFormat)

        // Here minimum holds the parsed date and birthdate holds today. The year gap drops by one
        // when today's month and day fall before the parsed ones: a gap of 18, parsed month 6 and
        // current month 5 give 17.
        var age = birthdate.get(Calendar.YEAR) - minimum.get(Calendar.YEAR)
        if (birthdate.get(Calendar.MONTH) < minimum.get(Calendar.MONTH) ||
                (birthdate.get(Calendar.MONTH) == minimum.get(Calendar.MONTH) &&
                        birthdate.get(Calendar.DAY_OF_MONTH) < minimum.get(Calendar.DAY_OF_MONTH)))
            age--

        return minAge <= age
    }
}
