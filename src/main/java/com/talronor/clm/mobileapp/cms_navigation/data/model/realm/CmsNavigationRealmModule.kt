/*
 * Groups every Realm class of this library into one schema module.
 */
package com.talronor.clm.mobileapp.cms_navigation.data.model.realm

import io.realm.annotations.RealmModule

@RealmModule(
    allClasses = true,
    library = true
)
class CmsNavigationRealmModule
