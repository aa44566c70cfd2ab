/*
 * Marker result sent through postEvent; open, so a screen may subclass it.
 */
package com.talronor.clm.mobileapp.core.presentation

open class ProgressResult : ResultEventData()
