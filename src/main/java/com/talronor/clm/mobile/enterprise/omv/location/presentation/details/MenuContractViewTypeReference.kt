/*
 * Captures the MenuContract.View type as a Kodein TypeReference for typed binding lookups.
 */
package com.talronor.clm.mobile.enterprise.omv.location.presentation.details

import com.talronor.clm.mobileapp.core.MenuContract
import com.github.salomonbrys.kodein.TypeReference

class MenuContractViewTypeReference : TypeReference<MenuContract.View>() {}
