/*
 * Kodein argument token carrying the details view into the UI event handler binding.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class OmvLocationDetailsPresenterCustomViewType: TypeReference<Architecture.CustomView>()
