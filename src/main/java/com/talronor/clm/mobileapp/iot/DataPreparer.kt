package com.talronor.clm.mobileapp.iot

/**
 * The iot module's shared singleton; no member of it is called in the app.
 */
class DataPreparer
