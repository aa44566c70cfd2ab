/*
 * Kodein factory binding that returns a default Realm configuration and ignores the Context.
 * Stored data is deleted when the schema needs a migration.
 */
package com.talronor.clm.mobileapp.core

import android.content.Context
import com.github.salomonbrys.kodein.bindings.BindingKodein
import io.realm.RealmConfiguration

val RealmConfigurationBinding: BindingKodein.(Context) -> RealmConfiguration = {
    RealmConfiguration.Builder().deleteRealmIfMigrationNeeded().build()
}
