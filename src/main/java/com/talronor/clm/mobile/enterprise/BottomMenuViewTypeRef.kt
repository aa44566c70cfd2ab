/*
 * Kodein type token capturing MenuContract.View for type-keyed bindings and lookups.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.MenuContract
import com.github.salomonbrys.kodein.TypeReference

class BottomMenuViewTypeRef : TypeReference<MenuContract.View>()
