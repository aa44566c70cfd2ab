/*
 * Holds one basket point balance: an adjustable amount, a type code and name, and a main-balance
 * flag.
 */
package com.talronor.clm.mobileapp.redemption.basket.data

import com.talronor.clm.mobileapp.core.data.model.BasePoint

data class BasketPointBalance(
    override var points: Long,
    override val pointType: String,
    var mainBalance: Boolean,
    override val pointTypeName: String,
) : BasePoint
