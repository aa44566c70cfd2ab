package com.talronor.clm.mobileapp.core.presentation.image.glide

/**
 * Marker class responsible for pinning [String] to the [GuestLinkFactory] for [Glide]
 */
data class GuestLink(val link: String)
