/*
 * Kodein type token capturing Architecture.CustomView, with wildcards suppressed so the captured
 * type matches its binding exactly.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class OmvProfileCustomViewRef : TypeReference<@JvmSuppressWildcards Architecture.CustomView>()
