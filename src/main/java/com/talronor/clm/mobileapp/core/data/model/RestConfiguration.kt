/*
 * Holds a base url plus optional api server and version segments.
 */
package com.talronor.clm.mobileapp.core.data.model

data class RestConfiguration (
    val url: String,
    val version: String? = null,
    val apiServer: String? = null
)
