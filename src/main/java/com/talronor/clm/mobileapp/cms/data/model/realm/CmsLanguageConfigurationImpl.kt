/*
 * Realm-stored CMS language configuration, keyed by project, with its list of languages.
 */
package com.talronor.clm.mobileapp.cms.data.model.realm

import com.talronor.clm.mobileapp.cms.data.model.CmsLanguage
import com.talronor.clm.mobileapp.cms.data.model.CmsLanguageConfiguration
import com.squareup.moshi.Json

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Fields as the app's Realm migration creates them (CmsLanguageConfigurationImpl).
 */
open class CmsLanguageConfigurationImpl(
    @PrimaryKey
    override var project: String = "",
    var defaultLangIsoCode: String = "",
    var defaultLangCode: String? = null,
    var updatedAt: String? = null,
    var createdAt: String? = null,
    @field:Json(name = "languages")
    private var _languages: RealmList<CmsLanguageImpl> = RealmList()
) : RealmObject(), CmsLanguageConfiguration {

    /**
     * Exposes the stored RealmList as the interface's read-only list. The backing field is private
     * and takes its JSON key from the Json annotation, so Moshi reads languages into it.
     */
    override val languages: List<CmsLanguage>
        get() = _languages
}

/**
 * One language of the configuration; only isoCode is part of the interface.
 */
open class CmsLanguageImpl(
    override var isoCode: String = "",
    var name: String? = null,
    var imageUrl: String? = null,
    var rtl: Boolean = false,
    var code: String? = null
) : RealmObject(), CmsLanguage
