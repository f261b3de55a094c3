/*
 * The content view is added to the rotator's holder as it is, so it must have no other parent at
 * that time.
 */
package com.evdevex.rotator;

import android.view.View;

/**
 * One item of the rotator's data source: the view that the main area shows.
 */
public class SfRotatorItem {
    private View content;

    public View getContent() {
        return content;
    }

    public void setContent(View content) {
        this.content = content;
    }
}
