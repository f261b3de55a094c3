/*
 * Checks SfRotator inside a plain Robolectric Activity. show wraps the given texts as TextView
 * items and attaches the rotator. settle idles the main looper past the 350 ms slide, and shown
 * reads the single view in the holder. Touches go straight to the holder. The autoplay tests poll
 * in real time, since the Timer runs on its own thread.
 */
package com.evdevex.rotator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SfRotatorTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Stays unattached until show or setContentView, so before then it has no size and no parts.
     */
    private final SfRotator rotator = new SfRotator(activity);

    private void show(String... texts) {
        List<SfRotatorItem> items = new ArrayList<>();
        for (String text : texts) {
            TextView view = new TextView(activity);
            view.setText(text);
            SfRotatorItem item = new SfRotatorItem();
            item.setContent(view);
            items.add(item);
        }
        rotator.setDataSource(items);
        activity.setContentView(rotator);
        settle();
    }

    private void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    private String shown() {
        // Exactly one child means no slide is running.
        assertEquals(1, rotator.imageHolder.getChildCount());
        return ((TextView) rotator.imageHolder.getChildAt(0)).getText().toString();
    }

    private CustomImageView thumb(int index) {
        return (CustomImageView) rotator.thumbnailStrip.thumbLayout.getChildAt(index);
    }

    /**
     * y stays at 100; only x varies.
     */
    private void touch(int action, float x) {
        long t = SystemClock.uptimeMillis();
        rotator.imageHolder.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, 100, 0));
    }

    private void drag(float fromX, float toX) {
        touch(MotionEvent.ACTION_DOWN, fromX);
        touch(MotionEvent.ACTION_MOVE, toX);
        touch(MotionEvent.ACTION_UP, toX);
        settle();
    }

    @Test
    public void showsSelectedItemAndMarkedThumbnails() {
        // Set before layout, so the index is only stored and B shows without a slide.
        rotator.setSelectedIndex(1);
        show("A", "B", "C");
        assertEquals("B", shown());
        assertEquals(3, rotator.thumbnailStrip.thumbLayout.getChildCount());
        assertTrue(thumb(1).isSelectedImage());
        assertFalse(thumb(0).isSelectedImage());
        // Bottom: the strip lies below the main area.
        assertEquals(rotator.imageHolder.getBottom(), rotator.thumbnailStrip.getTop());
    }

    @Test
    public void stripLiesOnItsSide() {
        rotator.setNavigationStripPosition(NavigationStripPosition.Right);
        show("A", "B");
        assertEquals(rotator.imageHolder.getRight(), rotator.thumbnailStrip.getLeft());
        assertEquals(rotator.getHeight(), rotator.thumbnailStrip.getHeight());
    }

    @Test
    public void showsNothingWithoutDataSource() {
        // With no data source, onSizeChanged leaves the rotator empty, and Next does nothing
        // because imageHolder is null.
        activity.setContentView(rotator);
        settle();
        rotator.Next();
        assertEquals(0, rotator.getChildCount());
    }

    @Test
    public void nextAndPreviousWrapAround() {
        show("A", "B", "C");
        // From 0 of 3, Previous gives (0 + 3 - 1) % 3 = 2; Next from 2 then gives 3 % 3 = 0.
        rotator.Previous();
        settle();
        assertEquals("C", shown());
        assertEquals(2, rotator.getSelectedIndex());
        assertTrue(thumb(2).isSelectedImage());
        assertFalse(thumb(0).isSelectedImage());
        rotator.Next();
        settle();
        assertEquals("A", shown());
    }

    @Test
    public void nextSlidesAlongTheNavigationDirection() {
        rotator.setNavigationDirection(NavigationDirection.Vertical);
        show("A", "B");
        rotator.Next();
        // Before settle the slide is still running: the incoming view is child 1, one full height
        // below.
        View incoming = rotator.imageHolder.getChildAt(1);
        assertEquals(rotator.imageHolder.getHeight(), incoming.getTranslationY(), 0);
        settle();
        // After the slide the outgoing view is dropped, so the incoming one is child 0.
        assertSame(incoming, rotator.imageHolder.getChildAt(0));
        assertEquals(0, incoming.getTranslationY(), 0);
    }

    @Test
    public void oneItemDoesNotMove() {
        show("A");
        // With one item, Next and Previous return before any slide.
        rotator.Next();
        rotator.Previous();
        assertEquals("A", shown());
    }

    @Test
    public void swipeBringsNextOrPrevious() {
        show("A", "B", "C");
        // A 100 px drag to the left brings the next item and one to the right brings the previous;
        // with swiping off, nothing moves.
        drag(200, 100);
        assertEquals("B", shown());
        drag(100, 200);
        assertEquals("A", shown());
        rotator.setEnableSwiping(false);
        drag(200, 100);
        assertEquals("A", shown());
    }

    @Test
    public void thumbnailClickSelectsItem() {
        show("A", "B", "C");
        thumb(2).performClick();
        // Two children mean the slide is under way.
        assertEquals(2, rotator.imageHolder.getChildCount());
        // A later item comes in as Next brings it, from the end side.
        assertTrue(rotator.imageHolder.getChildAt(1).getTranslationX() > 0);
        settle();
        assertEquals("C", shown());
        assertTrue(thumb(2).isSelectedImage());
    }

    @Test
    public void autoPlayAdvancesAndSkipsATickAfterThumbnailClick() throws InterruptedException {
        show("A", "B", "C");
        // The delay is set before enabling, since it is read only when the timer starts.
        rotator.setNavigationDelay(500);
        rotator.setEnableAutoPlay(true);
        waitFor(() -> rotator.getSelectedIndex() == 1);
        // The click sets isAnimationInteracted. The next tick clears it instead of advancing, so
        // the index stays at 0 until the tick after.
        thumb(0).performClick();
        assertTrue(rotator.isAnimationInteracted);
        waitFor(() -> !rotator.isAnimationInteracted);
        assertEquals(0, rotator.getSelectedIndex());
        waitFor(() -> rotator.getSelectedIndex() == 1);
        rotator.setEnableAutoPlay(false);
        // One second covers two periods; with autoplay off, the index stays at 1.
        Thread.sleep(1000);
        settle();
        assertEquals(1, rotator.getSelectedIndex());
    }

    @Test
    public void autoPlayGoesOnAfterCancelAndStopsWhileDetached() throws InterruptedException {
        show("A", "B", "C");
        rotator.setNavigationDelay(300);
        rotator.setEnableAutoPlay(true);
        // Replacing the content view detaches the rotator and cancels its timer. 700 ms is over
        // two periods, yet the index stays at 0.
        activity.setContentView(new View(activity));
        Thread.sleep(700);
        settle();
        assertEquals(0, rotator.getSelectedIndex());
        // Attaching again restarts autoplay.
        activity.setContentView(rotator);
        waitFor(() -> rotator.getSelectedIndex() == 1);
        // A parent that takes the gesture sends a cancel instead of finger-up.
        touch(MotionEvent.ACTION_DOWN, 100);
        touch(MotionEvent.ACTION_CANCEL, 100);
        waitFor(() -> rotator.getSelectedIndex() == 2);
        // A full down and up, then a second detach: the index holds at 2.
        touch(MotionEvent.ACTION_DOWN, 100);
        touch(MotionEvent.ACTION_UP, 100);
        activity.setContentView(new View(activity));
        Thread.sleep(700);
        settle();
        assertEquals(2, rotator.getSelectedIndex());
    }

    /**
     * Polls every 10 ms, up to 300 times, running posted ticks each round, and then asserts.
     */
    private void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void adapterViewsAreTheThumbnails() {
        final View custom = new View(activity);
        // Index 1 gets the adapter's view; index 0 gets null, so its thumbnail is a snapshot
        // ImageView.
        rotator.setAdapter((r, index) -> index == 1 ? custom : null);
        show("A", "B");
        assertSame(custom, thumb(1).getChildAt(0));
        assertTrue(thumb(0).getChildAt(0) instanceof android.widget.ImageView);
    }
}
