/*
 * Pairs a tab name with an integer fragment id, both fixed at construction.
 */
package com.talronor.clm.mobileapp.redemption.lottery.data.model

class LotteryTab(val tabName: String, val fragmentId: Int)
