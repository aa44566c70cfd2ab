/*
 * Kodein type token naming the CustomView argument type of the UI event handler factory.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class OmvLocationPresenterCustomViewType : TypeReference<Architecture.CustomView>()
