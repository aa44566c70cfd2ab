/*
 * Read-only view of a lottery: code, status, dates, image ids, instant-win flag and its prizes.
 */
package com.talronor.clm.mobileapp.redemption.lottery.data.model

import java.util.Date

interface Lottery {

    val code: String

    val name: String

    val status: String

    val statusName: String

    val startDate: Date?

    val endDate: Date?

    val smallImageId: String

    val description: String

    val drawingDate: Date?

    val largeImageId: String

    val instantWin: Boolean

    val prizes: List<LotteryPrizeList>

    companion object {
        // Status code that marks a lottery as active.
        val STATUS_ACTIVE = "A"
    }
}
