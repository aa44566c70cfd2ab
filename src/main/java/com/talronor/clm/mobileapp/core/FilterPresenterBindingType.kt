/*
 * Kodein type token that names FilterContract.FilterPresenter as a binding key.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

class FilterPresenterBindingType : TypeReference<FilterContract.FilterPresenter>()
