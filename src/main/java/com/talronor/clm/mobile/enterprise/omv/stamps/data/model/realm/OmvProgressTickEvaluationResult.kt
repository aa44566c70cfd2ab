/*
 * Realm-persisted pair of a value and its text. Unlike the other models, it has no primary key, so
 * Realm cannot match or update it by key.
 */
package com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm

import com.talronor.clm.mobile.enterprise.omv.stamps.data.model.OmvStampDataContract
import io.realm.RealmObject

open class OmvProgressTickEvaluationResult(
    override var value: Long = 0,
    override var text: String = ""
): RealmObject(), OmvStampDataContract.OmvProgressTickEvaluationResult
