/*
 * Declares a class with no members or constructor parameters, so it carries no data.
 */
package com.talronor.clm.mobileapp.chat.data

class ArchiveEvent
