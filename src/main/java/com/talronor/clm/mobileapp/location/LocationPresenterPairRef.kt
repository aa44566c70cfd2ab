/*
 * TypeReference keeping the generic Pair of WeakReference<View> and
 * LocationContract.LocationPresenter intact for Kodein bindings.
 */
package com.talronor.clm.mobileapp.location

import android.view.View
import com.github.salomonbrys.kodein.TypeReference
import java.lang.ref.WeakReference
import kotlin.Pair

class LocationPresenterPairRef : TypeReference<Pair<WeakReference<View>, LocationContract.LocationPresenter>>()
