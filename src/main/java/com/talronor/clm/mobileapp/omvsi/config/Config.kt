/*
 * Holds app-wide settings in a companion object: a program code, two base URLs, a geofencing
 * switch, a fixed coordinate pair, URI scheme parts and an OkHttp certificate pinner. The const
 * vals are inlined where they are used, and the pinner is built once, when the companion object is
 * first loaded.
 */
package com.talronor.clm.mobileapp.omvsi.config

import okhttp3.CertificatePinner

class Config {
    companion object {
        const val PROGRAM_CODE = "OMV_SI"

        const val ENDPOINT_API_URL = "https://api.loyalty.example/"
        const val CMS_ENDPOINT_API_URL = "https://cms.loyalty.example/"

        /**
         * Because this is a compile-time false, any code branching on it has its true branch fixed
         * as unreachable until the value changes.
         */
        const val GEOFENCING_ENABLED = false

        const val UNKNOWN_LOCATION_LATITUDE = 46.1478297
        const val UNKNOWN_LOCATION_LONGITUDE = 14.9917533

        const val URI_SCHEME = "cms.loyalty.example"
        const val URI_COUNTRY_CODE = "si"

        /**
         * OkHttp accepts a connection to this host only if at least one of the six SHA-256 pins
         * matches a certificate in the served chain; hosts without pins are not checked by it.
         */
        val certificatePinner: CertificatePinner = CertificatePinner.Builder()
            .add("api.rewards.example", "sha256/yU2liqsH5cPPixiIkUkjWtj/BFY/ROr7aIqGAaLANOk=")
            .add("api.rewards.example", "sha256/x9SZw6TwIqfmvrLZ/kz1o0Ossjmn728BnBKpUFqGNVM=")
            .add("api.rewards.example", "sha256/58qRu/uxh4gFezqAcERupSkRYBlBAvfcw7mEjGPLnNU=")
            .add("api.rewards.example", "sha256/c1jjw1n0NhfJvkwh+rrV/pgPFq9M4iTBXqAPxTqX+9c=")
            .add("api.rewards.example", "sha256/K87oWBWM9UZfyddvDfoxL+8lpNyoUB2ptGtn0fv6G2Q=")
            .add("api.rewards.example", "sha256/PL1/TTDEe9Cm2lb2X0tixyQC7zaPREm/V0IHJscTCmw=")
            .build()
    }
}
