/*
 * Subclasses TypeReference with Context as its type argument for Kodein lookups.
 */
package com.talronor.clm.mobile.enterprise.omv

import android.content.Context

import com.github.salomonbrys.kodein.TypeReference

class ContextTypeRef : TypeReference<Context>()
