package com.talronor.clm.mobileapp.core.data.model

/**
 * A Moshi adapter object (its @FromJson/@ToJson methods) that also tells the local repository
 * which stored class implements each model interface.
 */
interface ModelAdapter {
    fun getClassMappings(): Map<Class<*>, Class<*>>
}
