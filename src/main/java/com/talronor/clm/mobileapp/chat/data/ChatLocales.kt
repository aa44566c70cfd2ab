/*
 * Lists the user-facing texts of one language, as returned by ChatRestRepository.fetchLocales for
 * a language code; every property is mutable, and any nullable text may be absent, so readers need
 * a fallback when it is null.
 */
package com.talronor.clm.mobileapp.chat.data

/**
 * Localized UI strings; only id and fileSizeError are always set.
 */
interface ChatLocales {

    var title: String?
    var assistant: String?
    var close: String?
    var accept: String?
    var waiting: String?
    var delivered: String?
    var id: String
    var sent: String?
    var typeSth: String?
    var start: String?
    var cancel: String?
    var introduce: String?
    var name: String?
    var mail: String?
    var requiredName: String?
    var requiredMail: String?
    var validMail: String?
    var terms: String?
    var mustAccept: String?
    var fileSizeError: String
    var closeChat: String?
    var unabled: String?
    var read: String?

}
