/*
 * Realm library module whose schema takes all Realm classes of this module.
 */
package com.talronor.clm.mobileapp.cms.data.model.realm

import io.realm.annotations.RealmModule

@RealmModule(
    allClasses = true,
    library = true
)
class CmsRealmModule
