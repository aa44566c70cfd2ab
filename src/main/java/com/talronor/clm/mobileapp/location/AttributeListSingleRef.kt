/*
 * Subclasses Kodein's TypeReference so the generic Single<List<Attribute>> type survives erasure
 * in bindings.
 */
package com.talronor.clm.mobileapp.location

import com.talronor.clm.mobileapp.core.data.model.Attribute
import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.Single

class AttributeListSingleRef : TypeReference<Single<List<Attribute>>>()
