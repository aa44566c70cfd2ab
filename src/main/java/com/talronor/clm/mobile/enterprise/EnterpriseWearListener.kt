/*
 * Exposes locally stored transactions, offers, coupons and customer details as Android Bundles for
 * DataBundleProvider callers. Every getter looks up Architecture.LocalRepository from Kodein at
 * call time, reads the matching realm model type and passes it to that type's toBundle converter.
 * The customer bundle is then extended with tag and balance fields. Apart from the injector and
 * date formatter nothing is held, so the getters need no particular call order.
 */
package com.talronor.clm.mobile.enterprise

import android.os.Bundle
import com.talronor.clm.mobileapp.balance.data.model.realm.BalanceImpl
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.fulfillment.data.model.realm.IdentifierImpl
import com.talronor.clm.mobileapp.iot.DataBundleProvider
import com.talronor.clm.mobileapp.member.data.model.realm.CustomerDetailsImpl
import com.talronor.clm.mobileapp.offer.data.model.realm.CouponImpl
import com.talronor.clm.mobileapp.offer.data.model.realm.OfferImpl
import com.talronor.clm.mobileapp.transaction.data.model.realm.TransactionImpl
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.instance

class EnterpriseWearListener(private var kodein: Kodein) : DataBundleProvider {

    /**
     * Resolved once when the object is built; only getOffers uses it, passing it to
     * OfferImpl.toBundle.
     */
    private val dateFormatter: ClmDateFormatter = kodein.instance()

    override fun getTransactions(): Bundle {
        val transactions = kodein.instance<Architecture.LocalRepository>()
                .getList(TransactionImpl::class.java)
        return TransactionImpl.toBundle(transactions)
    }

    override fun getOffers(): Bundle {
        val offers = kodein.instance<Architecture.LocalRepository>()
                .getList(OfferImpl::class.java)
        return OfferImpl.toBundle(offers, dateFormatter)
    }

    override fun getCustomer(): Bundle {
        val customerDetails = kodein.instance<Architecture.LocalRepository>()
                .get(CustomerDetailsImpl::class.java)
        // With no stored customer details the result is an empty Bundle, and the identifier and
        // balance lookups are skipped.
        return customerDetails?.let {
            CustomerDetailsImpl.toBundle(it).putTagAndBalanceToCustomer()
        } ?: Bundle()
    }

    override fun getCoupons(): Bundle {
        val coupons = kodein.instance<Architecture.LocalRepository>()
                .getList(CouponImpl::class.java)
        return CouponImpl.toBundle(coupons)
    }

    /**
     * Adds only the first IdentifierImpl and the first BalanceImpl found; when either is absent,
     * its keys are left out rather than set to defaults.
     */
    private fun Bundle.putTagAndBalanceToCustomer(): Bundle {
        val tag = kodein.instance<Architecture.LocalRepository>()
                .getList(IdentifierImpl::class.java)
                .firstOrNull()
        val storedBalance = kodein.instance<Architecture.LocalRepository>()
                .getList(BalanceImpl::class.java)
                .firstOrNull()

        tag?.let { identifier ->
            this.putLong("tagId", identifier.id)
            this.putString("identifierNo", identifier.identifierNo)
            this.putString("identifierTypeCode", identifier.identifierTypeCode)
            this.putString("status", identifier.status)
            this.putString("statusName", identifier.statusName)
        }
        storedBalance?.let { balance ->
            this.putLong("balance", balance.points)
        }
        return this
    }
}
