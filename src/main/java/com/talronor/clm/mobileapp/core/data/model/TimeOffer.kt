/*
 * Models how an offer's time is labelled, with each variant carrying a label and a time text.
 */
package com.talronor.clm.mobileapp.core.data.model

sealed class TimeOffer(val labelTime: String, val time: String) {
    /**
     * None holds two empty strings and is the default for OfferDetails.timeOffer.
     */
    object None : TimeOffer("", "")
    class UseIn(labelTime: String, time: String) : TimeOffer(labelTime, time)
    class ValidUntil(labelTime: String, time: String) : TimeOffer(labelTime, time)
    class TimeLeft(labelTime: String, time: String) : TimeOffer(labelTime, time)
}
