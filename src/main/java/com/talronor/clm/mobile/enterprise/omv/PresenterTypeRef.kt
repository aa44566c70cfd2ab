/*
 * Kodein type token that keeps MenuContract.Presenter readable at runtime for lookups.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.MenuContract
import com.github.salomonbrys.kodein.TypeReference

class PresenterTypeRef : TypeReference<MenuContract.Presenter>()
