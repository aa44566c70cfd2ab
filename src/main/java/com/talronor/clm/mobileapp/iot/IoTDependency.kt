/*
 * Binds DataPreparer as a singleton in a Kodein module, so every lookup through this module gets
 * the same instance.
 */
package com.talronor.clm.mobileapp.iot

import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.singleton

val iotDependency = Kodein.Module {
    bind<DataPreparer>() with singleton { DataPreparer() }
}
