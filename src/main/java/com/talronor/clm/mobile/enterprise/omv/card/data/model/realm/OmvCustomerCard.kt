/*
 * Saves cards in Realm and exposes them through the contract's read-only card interface. Realm
 * needs the class to be open and every constructor parameter to have a default, so it can build
 * instances with no arguments.
 */
package com.talronor.clm.mobile.enterprise.omv.card.data.model.realm

import com.talronor.clm.mobile.enterprise.omv.card.data.model.OmvCustomerCardDataContract

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class OmvCustomerCard(
    @PrimaryKey
    override var id : Long = 0L,
    override var identifierNo : String = "",
    override var identifierTypeCode : String = "",
    override var identifierTypeDescription : String = "",
    override var status : String = "",
    override var statusName : String = "",
    override var redemptionEnabled : Boolean = false,
    override var identifierBarcode : String? = "",
    override var identifierDatabar : String? = "",
    override var identifierCustomerId : String? = ""
) : RealmObject(), OmvCustomerCardDataContract.OmvCustomerCard
