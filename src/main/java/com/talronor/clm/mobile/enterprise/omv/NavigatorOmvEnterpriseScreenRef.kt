/*
 * Captures Architecture.Navigator parameterized with OmvEnterpriseScreen, so that argument
 * survives type erasure.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class NavigatorOmvEnterpriseScreenRef: TypeReference<Architecture.Navigator<OmvEnterpriseScreen>>()
