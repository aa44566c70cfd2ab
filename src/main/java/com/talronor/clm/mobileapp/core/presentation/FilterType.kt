/*
 * Declares fourteen filter types, from LOCATIONS to HOUSEHOLD_MEMBER_TRANSACTION, as a closed set
 * of constants.
 */
package com.talronor.clm.mobileapp.core.presentation

enum class FilterType {
    LOCATIONS,
    LOCATION_ROUTE_PLANNER,
    REWARDS,
    DEFAULT,
    TRANSACTIONS,
    ORDERS,
    AUCTIONS,
    OFFERS,
    NEWS,
    COUPONS,
    ALL_BRANDS,
    FOLLOWED_BRANDS,
    MESSAGES,
    HOUSEHOLD_MEMBER_TRANSACTION;
}
