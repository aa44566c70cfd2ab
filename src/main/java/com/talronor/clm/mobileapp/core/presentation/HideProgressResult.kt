/*
 * Marker result posted through postEvent; open, so screens may subclass it.
 */
package com.talronor.clm.mobileapp.core.presentation

open class HideProgressResult : ResultEventData()
