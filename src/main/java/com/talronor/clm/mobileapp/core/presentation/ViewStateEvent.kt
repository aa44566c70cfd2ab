package com.talronor.clm.mobileapp.core.presentation

/**
 * One-shot event carried by LiveData: after a configuration change the observer gets the last
 * event again, but getContentIfNotHandled hands its content out only once.
 */
open class ViewStateEvent<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    fun peekContent(): T = content
}
