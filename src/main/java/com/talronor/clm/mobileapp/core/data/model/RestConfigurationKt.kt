@file:JvmName("RestConfigurationKt")

package com.talronor.clm.mobileapp.core.data.model

fun returnBaseUrl(
    restConfiguration: RestConfiguration,
    moduleRestConfiguration: RestConfiguration? = null
): String {
    // The module's url is used only when it is non-empty. Its apiServer and version are always
    // used, even when null, and never fall back to the base ones.
    return moduleRestConfiguration?.let { module ->
        val url = if(module.url.isNotEmpty()) module.url else restConfiguration.url
        return createBaseUrl(
            baseUrl = url,
            apiServer = module.apiServer,
            version = module.version
        )
    } ?: createBaseUrl(
        baseUrl = restConfiguration.url,
        apiServer = restConfiguration.apiServer,
        version = restConfiguration.version
    )
}

/**
 * For example, "base/", "api" and "v2" give "base/api/v2/". Null or empty parts are skipped.
 */
private fun createBaseUrl(baseUrl: String, apiServer: String?, version: String?): String {
    val copyBaseUrl = StringBuilder(baseUrl)
    if (!apiServer.isNullOrEmpty()) copyBaseUrl.append("${apiServer}/")
    if (!version.isNullOrEmpty()) copyBaseUrl.append("${version}/")
    return copyBaseUrl.toString()
}
