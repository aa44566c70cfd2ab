package com.talronor.clm.mobileapp.core.presentation

/**
 * Open so each screen can tell its own successes apart by subclass.
 */
open class SuccessResult : ResultEventData()
