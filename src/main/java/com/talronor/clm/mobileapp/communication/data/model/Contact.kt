package com.talronor.clm.mobileapp.communication.data.model

/**
 * A case sent to support: its subject and notes.
 */
interface Contact {
    var subject: String
    var notes: String
}
