/*
 * Type token for resolving or passing Architecture.CustomView values through Kodein.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class CustomViewTypeToken : TypeReference<Architecture.CustomView>()
