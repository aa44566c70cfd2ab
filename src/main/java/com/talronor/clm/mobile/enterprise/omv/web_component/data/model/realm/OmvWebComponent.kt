/*
 * A Realm-stored web component keyed by its code, so there is one stored component per code. The
 * defaults give Realm the no-argument constructor it needs.
 */
package com.talronor.clm.mobile.enterprise.omv.web_component.data.model.realm

import com.talronor.clm.mobile.enterprise.omv.web_component.data.model.OmvWebComponentDataContract

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class OmvWebComponent(
        @PrimaryKey
        override var code: String = "",
        override var items: RealmList<OmvWebComponentAttributes> = RealmList()
) : RealmObject(), OmvWebComponentDataContract.OmvWebComponent
