/*
 * Declares the card fields that the wallet's storage, use case and screens all share.
 */
package com.talronor.clm.mobile.enterprise.omv.wallet.data.model

interface OmvWalletDataContract {

    interface OmvCard {
        val id: Long
        var name: String
        var number: String
        var color1: String
        var color2: String
        var barcodeFormat: String
    }

}
