package com.talronor.clm.mobileapp.core;

/**
 * The current state of a view model. Declared in Java so that Kotlin callers may read it both as
 * the property state and through getState().
 *
 * @param <VIEW_STATE> the screen's state type
 */
public interface HasViewState<VIEW_STATE> {
    VIEW_STATE getState();
}
