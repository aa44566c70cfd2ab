/*
 * Another TypeReference subclass for Application, with the same body as ApplicationTypeRef.
 */
package com.talronor.clm.mobile.enterprise.omv

import android.app.Application

import com.github.salomonbrys.kodein.TypeReference

class ApplicationTypeRef2 : TypeReference<Application>()
