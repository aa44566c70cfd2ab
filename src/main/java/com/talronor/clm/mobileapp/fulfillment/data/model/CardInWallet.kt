/*
 * Carries one boolean status flag, false until set.
 */
package com.talronor.clm.mobileapp.fulfillment.data.model

class CardInWallet {
    var status: Boolean = false
}
