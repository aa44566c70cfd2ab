/*
 * Realm object holding one nullable pattern string behind the enroll data contract's pattern
 * interface.
 */
package com.talronor.clm.mobile.enterprise.omv.enroll.data.model.realm

import com.talronor.clm.mobile.enterprise.omv.enroll.data.model.OmvEnrollDataContract

import io.realm.RealmObject

open class OmvVerificationPattern(
    override var pattern: String? = null
) : RealmObject(),
    OmvEnrollDataContract.OmvVerificationPattern
