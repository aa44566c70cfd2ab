/*
 * Realm-stored form of a wallet card, kept by id.
 */
package com.talronor.clm.mobile.enterprise.omv.wallet.data.model.realm

import com.talronor.clm.mobile.enterprise.omv.wallet.data.model.OmvWalletDataContract
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Default values on every parameter let Kotlin create the no-argument constructor that Realm
 * needs. `open` lets Realm subclass it.
 */
open class OmvCard(
    @PrimaryKey
    override var id: Long = 0,
    override var name: String = "",
    override var number: String = "",
    override var color1: String = "",
    override var color2: String = "",
    override var barcodeFormat: String = ""
) : RealmObject(), OmvWalletDataContract.OmvCard
