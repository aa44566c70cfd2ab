/*
 * Kodein type token for Context, which ResourcesResolverProvider uses in its lookup.
 */
package com.talronor.clm.mobileapp.core

import android.content.Context

import com.github.salomonbrys.kodein.TypeReference

class ContextTypeReference : TypeReference<Context>()
