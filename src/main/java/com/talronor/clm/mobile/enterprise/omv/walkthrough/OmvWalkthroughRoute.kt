/*
 * Declares a sealed, serializable base type for walkthrough navigation routes.
 */
package com.talronor.clm.mobile.enterprise.omv.walkthrough

import java.io.Serializable

sealed class OmvWalkthroughRoute : Serializable
