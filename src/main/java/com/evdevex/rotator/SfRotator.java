/*
 * Builds a thumbnail strip and an ImageHolder in onSizeChanged, anew on every size change. Next,
 * Previous and setSelectedIndex all move between items through slideTo. slideTo keeps at most two
 * content views in the holder and slides them for 350 ms. Autoplay runs on a Timer whose ticks
 * post Next to the UI thread; it stops on detach and restarts on attach and on each rebuild.
 */
package com.evdevex.rotator;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Shows the selected item of its data source in an ImageHolder, with a ThumbnailStrip of all items
 * on one side. Its parts are built once its size is known.
 */
public class SfRotator extends FrameLayout {
    Timer timer;
    boolean isTouchInteracted, isAnimationInteracted;
    ImageHolder imageHolder;
    ThumbnailStrip thumbnailStrip;
    private List<SfRotatorItem> dataSource;
    private SfRotatorAdapter adapter;
    /**
     * Must lie within the data source whenever the rotator lays out or slides, since the list is
     * indexed with it directly.
     */
    private int selectedIndex;
    private NavigationDirection navigationDirection = NavigationDirection.Horizontal;
    private NavigationStripPosition navigationStripPosition = NavigationStripPosition.Bottom;
    private PlayDirection playDirection = PlayDirection.MoveForward;
    private boolean enableAutoPlay;
    private boolean enableSwiping = true;
    /**
     * In milliseconds, and read only when autoplay starts, so a change applies at the next start.
     */
    private int navigationDelay = 3000;

    public SfRotator(Context context) {
        super(context);
    }

    public SfRotator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public List<SfRotatorItem> getDataSource() {
        return dataSource;
    }

    public void setDataSource(List<SfRotatorItem> dataSource) {
        this.dataSource = dataSource;
    }

    public SfRotatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(SfRotatorAdapter adapter) {
        this.adapter = adapter;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * With no holder yet the index is only stored, and onSizeChanged later shows that item without
     * a slide. Once laid out, only a different index slides, in the direction playDirection picks.
     */
    public void setSelectedIndex(int index) {
        if (imageHolder == null || index == selectedIndex) {
            selectedIndex = index;
        } else {
            slideTo(index, playDirection == PlayDirection.MoveBackward);
        }
    }

    public NavigationDirection getNavigationDirection() {
        return navigationDirection;
    }

    public void setNavigationDirection(NavigationDirection navigationDirection) {
        this.navigationDirection = navigationDirection;
    }

    public NavigationStripPosition getNavigationStripPosition() {
        return navigationStripPosition;
    }

    /**
     * Read only in onSizeChanged, so it applies at the next size change.
     */
    public void setNavigationStripPosition(NavigationStripPosition navigationStripPosition) {
        this.navigationStripPosition = navigationStripPosition;
    }

    public void setPlayDirection(PlayDirection playDirection) {
        this.playDirection = playDirection;
    }

    public boolean isEnableSwiping() {
        return enableSwiping;
    }

    public void setEnableSwiping(boolean enableSwiping) {
        this.enableSwiping = enableSwiping;
    }

    public int getNavigationDelay() {
        return navigationDelay;
    }

    public void setNavigationDelay(int navigationDelay) {
        this.navigationDelay = navigationDelay;
    }

    public boolean isEnableAutoPlay() {
        return enableAutoPlay;
    }

    public void setEnableAutoPlay(boolean enableAutoPlay) {
        this.enableAutoPlay = enableAutoPlay;
        // A cancelled Timer can't be scheduled again, so each call cancels the old one and makes a
        // new one.
        if (timer != null)
            timer.cancel();
        if (imageHolder != null && imageHolder.holderTimer != null)
            imageHolder.holderTimer.cancel();
        if (!enableAutoPlay)
            return;
        // Ticks are posted to the UI thread, as ImageHolder's holderTimer does. A tick is skipped
        // while a finger is down, and once after a thumbnail click.
        final Handler handler = new Handler();
        // The delay is both the first wait and the period: at 3000 ms, Next comes at 3 s, then 6
        // s, and so on.
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        // Dropping the tick when autoplay is off covers a tick that was posted
                        // just before the timer was cancelled.
                        if (isTouchInteracted || !isEnableAutoPlay())
                            return;
                        if (isAnimationInteracted)
                            isAnimationInteracted = false;
                        else
                            Next();
                    }
                });
            }
        }, navigationDelay, navigationDelay);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Autoplay stopped at detach starts again.
        setEnableAutoPlay(enableAutoPlay);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null)
            timer.cancel();
    }

    public void Next() {
        if (imageHolder != null && dataSource.size() > 1)
            slideTo((selectedIndex + 1) % dataSource.size(), true);
    }

    /**
     * Adding size keeps the left side of % non-negative, since Java's % keeps that side's sign.
     * With 3 items, from index 0 this gives (0 + 3 - 1) % 3 = 2, where (0 - 1) % 3 would be -1.
     */
    public void Previous() {
        if (imageHolder != null && dataSource.size() > 1)
            slideTo((selectedIndex + dataSource.size() - 1) % dataSource.size(), false);
    }

    // Adds the item as the holder's second child, one full width (height) after the shown one for
    // next and before it for previous. While a finger is down ImageHolder moves the two children;
    // otherwise both slide here, and ImageHolder's animationListener drops the outgoing one.
    private void slideTo(int index, boolean next) {
        // A slide still running ends first: its outgoing item goes and its incoming one settles.
        if (imageHolder.getChildCount() > 1)
            imageHolder.removeViewAt(0);
        // Removing the old outgoing view first also frees it, so coming straight back to that item
        // can add it again, since a view takes only one parent.
        View shown = imageHolder.getChildAt(0);
        shown.animate().cancel();
        shown.setTranslationX(0);
        shown.setTranslationY(0);
        View incoming = dataSource.get(index).getContent();
        boolean horizontal = navigationDirection == NavigationDirection.Horizontal;
        // Example: horizontal, 400 px wide, next. The incoming view starts at x = 400 and slides
        // to 0 while the shown one goes to -400; previous flips the signs.
        float distance = horizontal ? imageHolder.getWidth() : imageHolder.getHeight();
        incoming.setTranslationX(horizontal ? (next ? distance : -distance) : 0);
        incoming.setTranslationY(horizontal ? 0 : (next ? distance : -distance));
        imageHolder.addView(incoming, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (isTouchInteracted) {
            imageHolder.NEXT = next;
            imageHolder.PREVIOUS = !next;
        } else if (horizontal) {
            // Only the incoming animation carries animationListener, so the end of that animation
            // alone drops the outgoing view.
            shown.animate().translationX(next ? -distance : distance).setDuration(350).withLayer().start();
            incoming.animate().translationX(0).setDuration(350).withLayer().setListener(imageHolder.animationListener).start();
        } else {
            shown.animate().translationY(next ? -distance : distance).setDuration(350).withLayer().start();
            incoming.animate().translationY(0).setDuration(350).withLayer().setListener(imageHolder.animationListener).start();
        }
        ((CustomImageView) thumbnailStrip.thumbLayout.getChildAt(selectedIndex)).setSelectedImage(false);
        ((CustomImageView) thumbnailStrip.thumbLayout.getChildAt(index)).setSelectedImage(true);
        // Set only after both marks, since unmarking the old thumbnail reads the previous index.
        selectedIndex = index;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Emptying the old holder frees the content views so the new holder can add them; removing
        // the holder from the rotator alone would leave them as its children.
        if (imageHolder != null) {
            imageHolder.removeAllViews();
            // The old holder's timer goes with it, so autoplay starts again on the rotator's timer.
            setEnableAutoPlay(enableAutoPlay);
        }
        removeAllViews();
        imageHolder = null;
        // With no items or a zero size the rotator stays empty and imageHolder stays null, so Next
        // and Previous do nothing.
        if (dataSource == null || dataSource.isEmpty() || w == 0 || h == 0)
            return;
        // The strip takes a fifth of the rotator's height (width) on its side; the main area the rest.
        boolean across = navigationStripPosition == NavigationStripPosition.Top || navigationStripPosition == NavigationStripPosition.Bottom;
        // Example: 1000 x 600 with the strip at Bottom gives 600 / 5 = 120. The strip is then 1000
        // x 120, and the holder's bottom margin leaves it 1000 x 480.
        int strip = (across ? h : w) / 5;
        thumbnailStrip = across ? new ThumbnailStrip(getContext(), this, strip, w) : new ThumbnailStrip(getContext(), this, h, strip);
        LayoutParams holderParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        int gravity;
        switch (navigationStripPosition) {
            case Top:
                gravity = Gravity.TOP;
                holderParams.topMargin = strip;
                break;
            case Left:
                gravity = Gravity.LEFT;
                holderParams.leftMargin = strip;
                break;
            case Right:
                gravity = Gravity.RIGHT;
                holderParams.rightMargin = strip;
                break;
            default:
                gravity = Gravity.BOTTOM;
                holderParams.bottomMargin = strip;
        }
        addView(thumbnailStrip, new LayoutParams(across ? w : strip, across ? strip : h, gravity));
        // The content goes in after the strip took its snapshots, which reset its layout params.
        imageHolder = new ImageHolder(getContext(), this);
        // Its offset is cleared, since a size change during a slide may have left it part-way.
        View content = dataSource.get(selectedIndex).getContent();
        content.setTranslationX(0);
        content.setTranslationY(0);
        imageHolder.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(imageHolder, holderParams);
        // A layout requested from within this layout pass would be dropped, so it is posted.
        post(this::requestLayout);
    }
}
