/*
 * Kodein type token for MenuContract's menu parameter source interface.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.MenuContract
import com.github.salomonbrys.kodein.TypeReference

class MenuParameterSourceTypeRef : TypeReference<MenuContract.MenuParameterSource>()
