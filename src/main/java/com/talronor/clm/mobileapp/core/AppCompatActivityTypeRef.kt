package com.talronor.clm.mobileapp.core

import androidx.appcompat.app.AppCompatActivity
import com.github.salomonbrys.kodein.TypeReference

/**
 * [AppCompatActivityTypeRef] is the Kodein type token for [AppCompatActivity].
 */
class AppCompatActivityTypeRef : TypeReference<AppCompatActivity>()
