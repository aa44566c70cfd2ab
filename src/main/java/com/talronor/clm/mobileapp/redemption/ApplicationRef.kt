/*
 * Kodein type token whose subclass keeps the Application type at runtime.
 */
package com.talronor.clm.mobileapp.redemption

import android.app.Application

import com.github.salomonbrys.kodein.TypeReference

class ApplicationRef : TypeReference<Application>()
