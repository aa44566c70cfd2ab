/*
 * Enumerates the four filter kinds: SORT, PARTNER, BALANS and CATEGORY.
 */
package com.talronor.clm.mobileapp.redemption.reward.data

enum class FilterType {
    SORT,
    PARTNER,
    BALANS,

    CATEGORY
}
