/*
 * Kodein type token that keeps the MenuContract.View type for typed lookup.
 */
package com.talronor.clm.mobile.enterprise.omv.location.presentation.huawei

import com.talronor.clm.mobileapp.core.MenuContract
import com.github.salomonbrys.kodein.TypeReference

internal class OmvHuaweiLocationDetailsScreenMenuViewRef : TypeReference<MenuContract.View>()
