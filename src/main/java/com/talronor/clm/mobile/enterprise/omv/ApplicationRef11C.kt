/*
 * Captures the Application type as a Kodein type token used for typed bindings and retrieval.
 */
package com.talronor.clm.mobile.enterprise.omv

import android.app.Application
import com.github.salomonbrys.kodein.TypeReference

class ApplicationRef11C : TypeReference<Application>() { }
