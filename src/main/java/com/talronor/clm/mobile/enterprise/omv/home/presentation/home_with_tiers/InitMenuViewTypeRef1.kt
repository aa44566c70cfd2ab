/*
 * Captures the MenuContract.View type for Kodein, keeping its generic type at runtime.
 */
package com.talronor.clm.mobile.enterprise.omv.home.presentation.home_with_tiers

class InitMenuViewTypeRef1 : com.github.salomonbrys.kodein.TypeReference<com.talronor.clm.mobileapp.core.MenuContract.View>() { }
