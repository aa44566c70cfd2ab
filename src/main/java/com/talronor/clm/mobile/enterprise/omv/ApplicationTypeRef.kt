/*
 * Subclasses TypeReference with Application as its type argument for Kodein lookups.
 */
package com.talronor.clm.mobile.enterprise.omv

import android.app.Application

import com.github.salomonbrys.kodein.TypeReference

class ApplicationTypeRef : TypeReference<Application>()
