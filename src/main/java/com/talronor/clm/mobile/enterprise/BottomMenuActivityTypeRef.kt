/*
 * Kodein type token that captures AppCompatActivity for type-keyed bindings.
 */
package com.talronor.clm.mobile.enterprise

import androidx.appcompat.app.AppCompatActivity

import com.github.salomonbrys.kodein.TypeReference

class BottomMenuActivityTypeRef : TypeReference<AppCompatActivity>()
