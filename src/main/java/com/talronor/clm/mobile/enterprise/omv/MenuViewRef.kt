/*
 * Kodein TypeReference subclass that captures MenuContract.View as a runtime type token.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.MenuContract
import com.github.salomonbrys.kodein.TypeReference

class MenuViewRef: TypeReference<MenuContract.View>()
