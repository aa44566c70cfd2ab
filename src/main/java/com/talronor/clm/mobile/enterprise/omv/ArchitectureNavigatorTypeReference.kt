/*
 * Subclassing Kodein's TypeReference keeps the full generic Navigator<NavigationScreen> type,
 * which erasure would otherwise drop.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class ArchitectureNavigatorTypeReference : TypeReference<Architecture.Navigator<Architecture.Navigator.NavigationScreen>>()
