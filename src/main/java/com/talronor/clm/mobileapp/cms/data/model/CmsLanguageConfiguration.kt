/*
 * Contracts for a project's CMS languages, each identified by its ISO code.
 */
package com.talronor.clm.mobileapp.cms.data.model

interface CmsLanguageConfiguration {
    val project: String
    val languages: List<CmsLanguage>
}

interface CmsLanguage {
    val isoCode: String
}
