/*
 * Kodein type token that keeps the BaseFragment type available at runtime.
 */
package com.talronor.clm.mobile.enterprise.omv.home.presentation.home_with_tiers

class InjectBaseFragmentTypeRef : com.github.salomonbrys.kodein.TypeReference<com.talronor.clm.mobileapp.core.presentation.BaseFragment>() { }
