package com.talronor.clm.mobileapp.core.presentation.image.glide

/**
 * Marker class responsible for pinning a full image URL to the [DirectLinkFactory] for [Glide]
 */
data class DirectLink(val link: String)
