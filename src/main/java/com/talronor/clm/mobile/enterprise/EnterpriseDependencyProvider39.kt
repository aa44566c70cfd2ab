package com.talronor.clm.mobile.enterprise

import com.github.salomonbrys.kodein.TypeReference

/**
 * Type key for EnterpriseDependencyInner49 from this same package.
 */
class EnterpriseDependencyProvider39 : TypeReference<EnterpriseDependencyInner49>()
