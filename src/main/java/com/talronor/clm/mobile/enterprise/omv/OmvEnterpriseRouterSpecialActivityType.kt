package com.talronor.clm.mobile.enterprise.omv

import androidx.appcompat.app.AppCompatActivity
import com.github.salomonbrys.kodein.TypeReference

/**
 * Captures the AndroidX AppCompatActivity type in a Kodein TypeReference subclass.
 */
class OmvEnterpriseRouterSpecialActivityType : TypeReference<AppCompatActivity>()
