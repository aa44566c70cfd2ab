/*
 * Captures the full generic type Single<List<Attribute>> as a Kodein type token despite erasure.
 */
package com.talronor.clm.mobileapp.location

import com.talronor.clm.mobileapp.core.data.model.Attribute
import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.Single

class AttributesSingleRef : TypeReference<Single<List<Attribute>>>()
