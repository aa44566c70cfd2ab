package com.talronor.clm.mobileapp.core.presentation.image.glide

/**
 * Model for VisualUrlLoader; the id is placed before "/visual".
 */
data class VisualUrl(
    val id: Long
)
