/*
 * Kodein token naming CustomView as the argument type for the edit-profile UI event resolver.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class OmvEditProfileResolverViewRef : TypeReference<@JvmSuppressWildcards Architecture.CustomView>()
