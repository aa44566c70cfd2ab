/*
 * Holds one card's number, status and virtual flag for the pager.
 */
package com.talronor.clm.mobile.enterprise.omv.card.pager

class OmvCardItem(val cardNumber: String, val cardStatus: String, val isCardVirtual: Boolean)
