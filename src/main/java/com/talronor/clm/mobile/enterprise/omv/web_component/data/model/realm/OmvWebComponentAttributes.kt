/*
 * A Realm row for one attribute group. Its id may be null but starts empty, and its list uses the
 * concrete Realm type that the contract widens with out.
 */
package com.talronor.clm.mobile.enterprise.omv.web_component.data.model.realm

import com.talronor.clm.mobile.enterprise.omv.web_component.data.model.OmvWebComponentDataContract

import io.realm.RealmList
import io.realm.RealmObject

open class OmvWebComponentAttributes(
        override var code: String = "",
        override var id: String? = "",
        override var attributes: RealmList<OmvWebComponentAttribute> = RealmList()
) : RealmObject(), OmvWebComponentDataContract.OmvWebComponentAttributes
