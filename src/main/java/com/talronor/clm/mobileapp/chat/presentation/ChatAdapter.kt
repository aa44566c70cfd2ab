/*
 * Declares ChatAdapter as a class with no constructor parameters, members or behaviour.
 */
package com.talronor.clm.mobileapp.chat.presentation

class ChatAdapter
