package com.talronor.clm.mobile.enterprise.omv

import com.github.salomonbrys.kodein.TypeReference

/**
 * Type token for OmvEnterpriseDependency255Entry, resolved from the same package without an
 * import.
 */
class OmvEnterpriseDependencyProvider66 : TypeReference<OmvEnterpriseDependency255Entry>()
