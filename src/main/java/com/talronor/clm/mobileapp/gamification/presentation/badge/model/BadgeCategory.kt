package com.talronor.clm.mobileapp.gamification.presentation.badge.model

/** A group of badges shown under one title. */
data class BadgeCategory(
    val name: String,
    val badges: List<Badge>
)

/** One badge: its code and title. */
data class Badge(
    val code: String,
    val title: String
)
