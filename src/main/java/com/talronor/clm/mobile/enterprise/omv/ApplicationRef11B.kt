/*
 * Captures the Application type as a Kodein type token for keyed bindings and lookups.
 */
package com.talronor.clm.mobile.enterprise.omv

import android.app.Application
import com.github.salomonbrys.kodein.TypeReference

class ApplicationRef11B : TypeReference<Application>() { }
