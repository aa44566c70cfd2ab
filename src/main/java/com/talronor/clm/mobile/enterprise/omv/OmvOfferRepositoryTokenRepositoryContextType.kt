/*
 * Another TypeReference for Android Context, separate class, same captured type.
 */
package com.talronor.clm.mobile.enterprise.omv

import android.content.Context
import com.github.salomonbrys.kodein.TypeReference

class OmvOfferRepositoryTokenRepositoryContextType : TypeReference<Context>()
