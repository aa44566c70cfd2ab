/*
 * Realm-stored Merchant whose fields all have defaults, so Realm can build it without arguments.
 */
package com.talronor.clm.mobileapp.payments.data.model.realm

import com.talronor.clm.mobileapp.payments.data.model.Merchant
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class MerchantImpl(

    @PrimaryKey
    override var id: String = "",

    override var locations: RealmList<String> = RealmList(),

    override var merchantType: String = "",

    override var publicKey: String = "",

    override var tokenProviderUrl: String = "",

    override var environment: String = "",


    override var oneTimeUse: Boolean = false,

    override var supportedNetwork: RealmList<String>  = RealmList(),

    override var supportedTypes: RealmList<String>  = RealmList(),

) : RealmObject(), Merchant {
}
