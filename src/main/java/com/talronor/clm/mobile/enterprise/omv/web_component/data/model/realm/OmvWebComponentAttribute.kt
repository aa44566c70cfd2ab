/*
 * A Realm row for one attribute. It has no primary key, so equal attributes can be stored twice.
 * normalizedValue may be null but starts as an empty string.
 */
package com.talronor.clm.mobile.enterprise.omv.web_component.data.model.realm

import com.talronor.clm.mobile.enterprise.omv.web_component.data.model.OmvWebComponentDataContract

import io.realm.RealmObject

open class OmvWebComponentAttribute(
        override var code: String = "",
        override var name: String = "",
        override var typeCode: String = "",
        override var value: String = "",
        override var normalizedValue: String? = ""
) : RealmObject(), OmvWebComponentDataContract.OmvWebComponentAttribute
