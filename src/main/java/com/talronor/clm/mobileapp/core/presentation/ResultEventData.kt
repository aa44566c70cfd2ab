package com.talronor.clm.mobileapp.core.presentation

import java.io.Serializable

/**
 * Subclasses must hold only serializable fields, or serialization fails at runtime.
 */
sealed class ResultEventData : Serializable
