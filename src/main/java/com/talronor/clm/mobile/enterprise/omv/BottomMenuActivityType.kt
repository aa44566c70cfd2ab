/*
 * Wraps AppCompatActivity in a Kodein TypeReference so the type can serve as a binding key.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.appcompat.app.AppCompatActivity

import com.github.salomonbrys.kodein.TypeReference

internal class BottomMenuActivityType : TypeReference<AppCompatActivity>()
