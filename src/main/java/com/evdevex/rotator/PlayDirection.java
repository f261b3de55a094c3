/*
 * setSelectedIndex passes next as true only for MoveBackward; MoveForward is the default.
 */
package com.evdevex.rotator;

/**
 * How setSelectedIndex slides the newly selected item in: MoveBackward as Next does, MoveForward
 * as Previous does.
 */
public enum PlayDirection {
    MoveForward, MoveBackward
}
