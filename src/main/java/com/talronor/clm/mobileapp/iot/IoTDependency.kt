package com.talronor.clm.mobileapp.iot

import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.singleton

/**
 * DataPreparer is bound as a singleton, so every lookup in this container gets the same instance.
 */
internal val iotDependency: Kodein.Builder.() -> Unit = {
    bind<DataPreparer>() with singleton { DataPreparer() }
}
