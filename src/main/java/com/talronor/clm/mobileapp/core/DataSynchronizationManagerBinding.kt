/*
 * Binding that builds a DataSynchronizationManager from two container instances.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.synchronize.DataSynchronizationManager
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

/**
 * Each instance() is resolved by the type of its constructor parameter, with no tag.
 */
val DataSynchronizationManagerBinding: NoArgBindingKodein.() -> DataSynchronizationManager = {
    DataSynchronizationManager(
        instance(),
        instance()
    )
}
