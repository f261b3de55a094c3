/*
 * onSizeChanged docks the strip on this side, a fifth of the rotator deep.
 */
package com.evdevex.rotator;

/**
 * The side of the main area where the thumbnail strip lies.
 */
public enum NavigationStripPosition {
    Top, Bottom, Left, Right
}
