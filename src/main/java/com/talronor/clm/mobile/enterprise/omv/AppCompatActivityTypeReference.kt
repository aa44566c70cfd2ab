/*
 * Subclasses Kodein's TypeReference so the AppCompatActivity type can serve as a binding key.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.appcompat.app.AppCompatActivity

import com.github.salomonbrys.kodein.TypeReference

class AppCompatActivityTypeReference : TypeReference<AppCompatActivity>() {}
