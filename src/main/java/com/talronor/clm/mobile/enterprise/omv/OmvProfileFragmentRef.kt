/*
 * Kodein type token capturing Fragment, with wildcard generation suppressed in its signature.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

internal class OmvProfileFragmentRef : TypeReference<@JvmSuppressWildcards Fragment>()
