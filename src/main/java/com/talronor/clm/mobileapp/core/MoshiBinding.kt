package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.model.ModelAdapter
import com.talronor.clm.mobileapp.core.data.repository.local.RealmListJsonAdapterFactory
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import com.squareup.moshi.Moshi
import com.squareup.moshi.Rfc3339DateJsonAdapter
import java.util.Date

/**
 * Singleton dependency providing Moshi.
 * Moshi is for JSON to model-adapters conversion.
 * All custom model-adapters are registered here.
 */
val MoshiBinding: NoArgBindingKodein.() -> Moshi = {
    Moshi.Builder().apply {
        instance<Set<ModelAdapter>>().forEach {
            add(it)
        }
    }.add(RealmListJsonAdapterFactory())
        .add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
        .build()
}
