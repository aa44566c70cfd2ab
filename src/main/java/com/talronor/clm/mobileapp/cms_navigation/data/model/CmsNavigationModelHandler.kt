/*
 * Binds the CmsNavigation interface to its Realm-backed classes. instantiate creates an empty
 * CmsNavigationImpl, and getClassMappings pairs each interface with its implementation. The two
 * Moshi adapter methods let JSON be parsed as CmsNavigationImpl while callers see only
 * CmsNavigation.
 */
package com.talronor.clm.mobileapp.cms_navigation.data.model

import com.talronor.clm.mobileapp.cms_navigation.data.model.realm.CmsNavigationImpl
import com.talronor.clm.mobileapp.cms_navigation.data.model.realm.CmsNavigationItemImpl
import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class CmsNavigationModelHandler: ModelHandler<CmsNavigation> {

    override fun instantiate(): CmsNavigation {
        return CmsNavigationImpl()
    }

    override fun getClassMappings(): Map<Class<*>, Class<*>> {
        return mapOf(
            CmsNavigation::class.java to CmsNavigationImpl::class.java,
            CmsNavigationItem::class.java to CmsNavigationItemImpl::class.java
        )
    }

    @FromJson
    fun toInterface(modelImpl: CmsNavigationImpl): CmsNavigation {
        return modelImpl
    }

    @ToJson
    fun toImplementation(modelIf: CmsNavigation): CmsNavigationImpl {
        // Only CmsNavigationImpl instances can be written; any other implementation fails this
        // cast with ClassCastException.
        return modelIf as CmsNavigationImpl
    }
}
