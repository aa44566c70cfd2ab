/*
 * Realm-persisted program, with a code and a name, keyed by its numeric id.
 */
package com.talronor.clm.mobileapp.core.data.model.realm

import com.talronor.clm.mobileapp.core.data.model.Program

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class ProgramImpl : RealmObject(), Program {

    override var code: String = ""

    /**
     * Stays -1 until assigned, so two unassigned programs would collide on this key.
     */
    @PrimaryKey
    override var id: Long = -1

    override var name: String = ""
}
