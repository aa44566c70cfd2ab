/*
 * Captures the Application type as a Kodein type token, so that bindings and lookups can be keyed
 * by it.
 */
package com.talronor.clm.mobile.enterprise.omv

import android.app.Application
import com.github.salomonbrys.kodein.TypeReference

class ApplicationRef11A : TypeReference<Application>() { }
