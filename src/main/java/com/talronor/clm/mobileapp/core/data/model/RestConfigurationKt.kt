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
    val copyBaseUrl = StringBuilder(hostedUrl(baseUrl))
    if (!apiServer.isNullOrEmpty()) copyBaseUrl.append("${apiServer}/")
    if (!version.isNullOrEmpty()) copyBaseUrl.append("${version}/")
    return copyBaseUrl.toString()
}

fun RestConfiguration.returnBaseUrl(): String = returnBaseUrl(this)

/**
 * The one setting that points the app's hosts at another server, e.g. a stand-in on this machine:
 * a system property holding its scheme and host, such as "http://127.0.0.1:8080/".
 */
const val API_HOST_SETTING = "clm.api.host"

/**
 * [url] with its scheme and host replaced by the [API_HOST_SETTING] server when the setting is
 * given; otherwise [url] as it is.
 */
fun hostedUrl(url: String): String =
    System.getProperty(API_HOST_SETTING)?.let { url.replaceFirst(Regex("^[a-zA-Z]+://[^/]+/?"), it) } ?: url

/** [url] pointed at the chat socket server that runs beside the [API_HOST_SETTING] server, on its next port. */
fun hostedSocketUrl(url: String): String =
    System.getProperty(API_HOST_SETTING)?.let { host -> hostedUrl(url).replaceFirst(":${java.net.URI(host).port}", ":${java.net.URI(host).port + 1}") } ?: url
