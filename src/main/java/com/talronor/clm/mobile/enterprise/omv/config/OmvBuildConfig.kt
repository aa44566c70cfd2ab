package com.talronor.clm.mobile.enterprise.omv.config

/**
 * Holds the build settings as one immutable value, with equality generated from all five fields.
 */
data class OmvBuildConfig (
    val applicationId : String,
    val debug : Boolean,
    val buildType : String,
    val flavor : String,
    val geofencingEnabled : Boolean
)
