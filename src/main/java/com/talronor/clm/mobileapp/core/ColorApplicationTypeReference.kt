/*
 * Kodein type token for Application, used when ColorContainerProvider builds the palette.
 */
package com.talronor.clm.mobileapp.core

import android.app.Application

import com.github.salomonbrys.kodein.TypeReference

class ColorApplicationTypeReference : TypeReference<Application>()
