/*
 * Subclassing Kodein's TypeReference keeps the AppCompatActivity type argument for runtime
 * lookups.
 */
package com.talronor.clm.mobile.enterprise.omv.redemption

import androidx.appcompat.app.AppCompatActivity
import com.github.salomonbrys.kodein.TypeReference

class AppCompatActivityReference : TypeReference<AppCompatActivity>()
