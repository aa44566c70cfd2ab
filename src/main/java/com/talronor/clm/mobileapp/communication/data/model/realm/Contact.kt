/*
 * Realm-stored contact with a subject and notes, implementing the model-layer Contact interface;
 * defaults provide Realm's no-argument constructor.
 */
package com.talronor.clm.mobileapp.communication.data.model.realm

import io.realm.RealmObject

open class Contact(
    subject: String = "",
    notes: String = ""
) : RealmObject(), com.talronor.clm.mobileapp.communication.data.model.Contact {

    override var subject: String = subject

    override var notes: String = notes
}
