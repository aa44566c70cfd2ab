/*
 * Kodein factory binding that initializes Realm for the given Context, then builds a
 * RealmRepository.
 */
package com.talronor.clm.mobileapp.core

import android.content.Context
import com.talronor.clm.mobileapp.core.data.repository.local.RealmRepository
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import io.realm.Realm

/**
 * Realm.init comes first because the context-scoped lookup may build a RealmConfiguration, which
 * needs Realm initialized.
 */
val RealmRepositoryBinding: BindingKodein.(Context) -> RealmRepository = { context ->
    Realm.init(context)
    RealmRepository(with(context).instance(), instance())
}
