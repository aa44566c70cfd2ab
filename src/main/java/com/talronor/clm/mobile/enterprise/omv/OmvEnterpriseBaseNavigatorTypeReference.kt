/*
 * Holds the parameterized BaseNavigator<OmvEnterpriseScreen> type for Kodein, keeping the screen
 * argument that erasure would lose.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.domain.BaseNavigator
import com.github.salomonbrys.kodein.TypeReference

class OmvEnterpriseBaseNavigatorTypeReference : TypeReference<BaseNavigator<OmvEnterpriseScreen>>()
