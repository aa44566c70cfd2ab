package com.talronor.clm.mobileapp.location

import com.talronor.clm.mobileapp.location.navigate.NavigatePresenter
import com.github.salomonbrys.kodein.TypeReference

/**
 * The generic supertype of this subclass carries NavigatePresenter as a reflectable type.
 */
class NavigatePresenterRef : TypeReference<NavigatePresenter>()
