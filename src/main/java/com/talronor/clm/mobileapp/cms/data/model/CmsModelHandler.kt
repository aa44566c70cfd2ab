/*
 * Links the CMS language interfaces to their Realm classes. instantiate gives an empty
 * configuration, and getClassMappings pairs each interface with its class. The two Moshi adapters
 * convert between interface and class.
 */
package com.talronor.clm.mobileapp.cms.data.model

import com.talronor.clm.mobileapp.cms.data.model.realm.CmsLanguageConfigurationImpl
import com.talronor.clm.mobileapp.cms.data.model.realm.CmsLanguageImpl
import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class CmsModelHandler : ModelHandler<CmsLanguageConfiguration> {

    override fun instantiate(): CmsLanguageConfiguration = CmsLanguageConfigurationImpl()

    override fun getClassMappings(): Map<Class<*>, Class<*>> = mapOf(
        CmsLanguageConfiguration::class.java to CmsLanguageConfigurationImpl::class.java,
        CmsLanguage::class.java to CmsLanguageImpl::class.java
    )

    @FromJson
    fun toInterface(modelImpl: CmsLanguageConfigurationImpl): CmsLanguageConfiguration = modelImpl

    @ToJson
    fun toImplementation(modelIf: CmsLanguageConfiguration): CmsLanguageConfigurationImpl = modelIf as CmsLanguageConfigurationImpl
}
