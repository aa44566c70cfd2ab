/*
 * Kodein TypeReference subclass that captures MenuPresenter as a runtime type token.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.presentation.menu.MenuPresenter
import com.github.salomonbrys.kodein.TypeReference

class MenuPresenterRef: TypeReference<MenuPresenter>()
