package com.talronor.clm.mobileapp.core;

import android.content.Context;

/**
 * The context of a custom view. Declared in Java so that an Android View, whose getContext() is
 * final, fulfils it as it is, while Kotlin callers still read it as the property context.
 */
public interface HasContext {
    Context getContext();
}
