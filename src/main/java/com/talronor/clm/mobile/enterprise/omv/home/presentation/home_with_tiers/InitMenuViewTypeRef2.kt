/*
 * Kodein type token for MenuContract.View, so injection can look it up.
 */
package com.talronor.clm.mobile.enterprise.omv.home.presentation.home_with_tiers

class InitMenuViewTypeRef2 : com.github.salomonbrys.kodein.TypeReference<com.talronor.clm.mobileapp.core.MenuContract.View>() { }
