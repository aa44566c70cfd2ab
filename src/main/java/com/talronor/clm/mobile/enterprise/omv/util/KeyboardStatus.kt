/*
 * The two states emitted by KeyboardManager's distinctUntilChanged stream.
 */
package com.talronor.clm.mobile.enterprise.omv.util

enum class KeyboardStatus { OPEN, CLOSED }
