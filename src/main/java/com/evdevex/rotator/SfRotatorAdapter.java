/*
 * The view an adapter returns for an index becomes that thumbnail's child, as SfRotatorTest
 * checks.
 */
package com.evdevex.rotator;

import android.view.View;

/**
 * Gives the thumbnail strip its views; a null view means a snapshot of the item's content.
 */
public interface SfRotatorAdapter {
    View getThumbnailView(SfRotator rotator, int index);
}
