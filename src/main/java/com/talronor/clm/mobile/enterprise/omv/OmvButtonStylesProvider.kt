/*
 * Kodein binding lambda that builds a new OmvButtonStyles, needing no dependencies or arguments.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.util.style.OmvButtonStyles
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

val OmvButtonStylesProvider: NoArgBindingKodein.() -> OmvButtonStyles = { OmvButtonStyles() }
