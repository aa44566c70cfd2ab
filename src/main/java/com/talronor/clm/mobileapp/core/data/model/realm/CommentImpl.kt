/*
 * Realm record for a comment's id, author and text; with no primary key, rows with the same id can
 * coexist.
 */
package com.talronor.clm.mobileapp.core.data.model.realm

import com.talronor.clm.mobileapp.core.data.model.Comment

import io.realm.RealmObject

open class CommentImpl(
    override var id: String = "",
    override var author: String = "",
    override var text: String = ""
) : RealmObject(), Comment
