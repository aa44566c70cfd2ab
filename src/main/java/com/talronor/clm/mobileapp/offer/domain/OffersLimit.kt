/*
 * Caps offer list queries at a default of eight.
 */
package com.talronor.clm.mobileapp.offer.domain

data class OffersLimit(val limit: Int = 8)
