/*
 * Type token describing the Context argument curried into the lookup.
 */
package com.talronor.clm.mobileapp.core

import android.content.Context
import com.github.salomonbrys.kodein.TypeReference

internal class UserRepositoryFactoryContextType : TypeReference<Context>()
