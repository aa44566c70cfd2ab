/*
 * Chat participant: a ChatKit IUser that is Serializable and adds mutable, nullable name, email,
 * id and type fields.
 */
package com.talronor.clm.mobileapp.chat.data

import com.stfalcon.chatkit.commons.models.IUser
import java.io.Serializable

interface ChatUser : IUser, Serializable {
    var firstName: String?
    var fullName: String?
    var lastName: String?
    var email: String?
    var userId: String?
    var userType: String?
}
