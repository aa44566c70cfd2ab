/*
 * Kodein type token for OmvBottomMenu, used as its binding key.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.util.menu.OmvBottomMenu
import com.github.salomonbrys.kodein.TypeReference

class OmvBottomMenuTypeRef : TypeReference<OmvBottomMenu>()
