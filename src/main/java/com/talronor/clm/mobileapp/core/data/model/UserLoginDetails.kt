/*
 * Declares mutable login state: credentials, optional social token and domain, logged-in and guest
 * flags, program id and Firebase token.
 */
package com.talronor.clm.mobileapp.core.data.model

interface UserLoginDetails {
    var login: String
    var encryptedPassword: String
    var socialToken: String?
    var socialDomain: String?
    var loggedIn: Boolean
    var loggedAsGuest: Boolean
    var programId: Long?
    var firebaseToken: String?
}
