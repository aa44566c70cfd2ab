/*
 * Kodein type token that keeps the ImageRenderer type available for injection lookups.
 */
package com.talronor.clm.mobile.enterprise.omv.home.presentation.home_with_tiers

class InjectImageRendererTypeRef : com.github.salomonbrys.kodein.TypeReference<com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer>() { }
