/*
 * Turns an offer's timing fields into a TimeOffer for display. It returns TimeLeft when a time to
 * complete exists without a complete date, UseIn when both exist, and None otherwise. The
 * formatter for the UseIn countdown comes from the injector when the parser is built, so the
 * injector must be reachable from the context at construction.
 */
package com.talronor.clm.mobileapp.offer.presentation

import android.content.Context
import com.talronor.clm.mobileapp.core.data.model.TimeOffer
import com.talronor.clm.mobileapp.core.domain.time.ShowWithoutSeconds
import com.talronor.clm.mobileapp.core.domain.time.TimeLeftFormatter
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.offer.R
import com.talronor.clm.mobileapp.offer.data.model.Offer
import com.github.salomonbrys.kodein.instance
import java.util.Date

class OfferTimeParser(val context: Context,
                      val dateFormatter: ClmDateFormatter
) {
    private val timeNow: Date = Date()
    private val timeLeftFormatter: TimeLeftFormatter =
            injector(context).instance()

    fun parseOfferToTimeOffer(offer: Offer): TimeOffer {
        return when {
            isTimeLeft(offer) -> {
                // timeToComplete is non-null here because isTimeLeft matched, and the label is
                // formatted with an empty argument. Example: timeToComplete set and completeDate
                // null gives TimeLeft(label, timeToComplete).
                TimeOffer.TimeLeft(context.getString(R.string.labels_cma_offers_TimeLeft, ""), offer.timeToComplete
                        ?: "")
            }
            isUseIn(offer) -> {
                // completeDate was non-null when isUseIn checked it. The formatter renders the
                // remaining time without seconds.
                var timeLeft = timeLeftFormatter.getTimeLeft(context, offer.completeDate!!, ShowWithoutSeconds())
                // When the formatted text contains the days affix, the forEach below assigns each
                // element of the split to timeLeft in turn. timeLeft ends up holding the final
                // element the split yields.
                if (timeLeft.contains(context.getString(com.talronor.clm.mobileapp.core.R.string.labels_cma_core_common_timeAffix_days))) {
                    // Keeps the last part after the days affix
                    timeLeft.splitToSequence(context.getString(com.talronor.clm.mobileapp.core.R.string.labels_cma_core_common_timeAffix_days),
                            ignoreCase = false, limit = 1)
                            .asIterable()
                            .forEach { timeLeft = it }
                }
                TimeOffer.UseIn(context.getString(R.string.labels_cma_offers_UseIn), timeLeft)
            }
            else -> {
                TimeOffer.None
            }
        }
    }

    private fun isValidUntil(offer: Offer): Boolean {
        return offer.timeToComplete != null && offer.endDate != null && offer.completeDate == null
    }

    private fun isUseIn(offer: Offer): Boolean {
        return offer.timeToComplete != null && offer.completeDate != null
    }

    private fun isTimeLeft(offer: Offer): Boolean {
        return offer.timeToComplete != null && offer.completeDate == null
    }
}
