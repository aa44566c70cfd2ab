/*
 * Class that Realm stores and Moshi builds for each News item.
 */
package com.talronor.clm.mobileapp.news.data.model.realm

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

/**
 * The class is open and every parameter has a default, so it can be built with no arguments. The
 * id field is the primary key, so no two stored rows share an id.
 */
open class NewsImpl(
    @PrimaryKey
    override var id: String = "",
    override var title: String = "",
    override var cat: String = "",
    override var desc: String = "",
    override var body: String = "",
    override var pubDate: Date? = null,
    override var imgUrl: String = "",
    override var imgH: Int = 0,
    override var imgW: Int = 0,
    override var thumbUrl: String = "",
    override var thumbH: Int = 0,
    override var thumbW: Int = 0
) : RealmObject(), News
