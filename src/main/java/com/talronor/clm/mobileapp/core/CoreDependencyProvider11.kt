package com.talronor.clm.mobileapp.core

import androidx.appcompat.app.AppCompatActivity
import com.github.salomonbrys.kodein.TypeReference

/**
 * [CoreDependencyProvider11] is the Kodein type token for [AppCompatActivity].
 */
class CoreDependencyProvider11 : TypeReference<AppCompatActivity>()
