/*
 * Kodein type token, a second one capturing MenuContract.View for type-keyed bindings.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.MenuContract
import com.github.salomonbrys.kodein.TypeReference

class HandleRouteActionViewTypeRef : TypeReference<MenuContract.View>()
