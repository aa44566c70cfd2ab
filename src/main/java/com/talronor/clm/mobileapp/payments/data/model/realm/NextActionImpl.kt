/*
 * Realm-stored NextAction whose type, client secret and URL each default to an empty string.
 */
package com.talronor.clm.mobileapp.payments.data.model.realm

import com.talronor.clm.mobileapp.payments.data.model.NextAction
import io.realm.RealmObject

open class NextActionImpl(
    override var type: String = "",
    override var clientSecret: String = "",
    override var url: String = ""
) : RealmObject(), NextAction
