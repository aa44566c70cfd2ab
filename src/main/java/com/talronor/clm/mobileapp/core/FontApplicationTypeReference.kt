/*
 * Kodein type token for Application, used when FontContainerProvider loads the base fonts.
 */
package com.talronor.clm.mobileapp.core

import android.app.Application

import com.github.salomonbrys.kodein.TypeReference

class FontApplicationTypeReference : TypeReference<Application>()
