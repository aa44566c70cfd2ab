package com.talronor.clm.mobileapp.core

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

/**
 * [CoreDependencyFactory55] is the Kodein type token for [Fragment].
 */
class CoreDependencyFactory55 : TypeReference<Fragment>()
