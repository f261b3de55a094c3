/*
 * slideTo offsets and slides items by the holder's width for Horizontal and by its height for
 * Vertical.
 */
package com.evdevex.rotator;

/**
 * The axis along which items slide in the main area.
 */
public enum NavigationDirection {
    Horizontal, Vertical
}
