/*
 * Type token that captures AppCompatActivity for Kodein lookups; provide() returns a new token
 * instance.
 */
package com.talronor.clm.mobileapp.core

import androidx.appcompat.app.AppCompatActivity
import com.github.salomonbrys.kodein.TypeReference

class AppCompatActivityToken : TypeReference<AppCompatActivity>(){
    companion object{
        fun provide() = AppCompatActivityToken()
    }
}
