package com.talronor.clm.mobileapp.core.presentation.image.glide

/**
 * Marker class responsible for pinning the customer's avatar path to the [AvatarLinkFactory] for
 * [Glide]; the path is relative to the REST url, for example "b2c/me/avatar".
 */
data class AvatarLink(val link: String)
