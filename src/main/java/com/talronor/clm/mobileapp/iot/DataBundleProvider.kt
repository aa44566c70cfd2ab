package com.talronor.clm.mobileapp.iot

import android.os.Bundle

/**
 * The stored data WearListenerService sends to the wearable, one Bundle per kind of request.
 */
interface DataBundleProvider {
    fun getCustomer(): Bundle
    fun getOffers(): Bundle
    fun getCoupons(): Bundle
    fun getTransactions(): Bundle
}
