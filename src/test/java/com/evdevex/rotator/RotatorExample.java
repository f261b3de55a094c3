/*
 * main runs the nested Run test through JUnitCore and exits with 0 or 1 according to its result.
 * Run lays out ExampleActivity and steps the rotator through each action. After each step, print
 * idles the main looper long enough for a slide to end. It then reports the shown text, the child
 * count and the marked thumbnail.
 */
package com.evdevex.rotator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's example: three items in an SfRotator in an Activity, run under Robolectric outside
 * the test run, printing what the rotator shows after Next, Previous, a swipe and a thumbnail click.
 */
public class RotatorExample {
    public static class ExampleActivity extends Activity {
        SfRotator rotator;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            List<SfRotatorItem> items = new ArrayList<>();
            // TextViews, so print can tell which item is shown from its text.
            for (String name : new String[] {"Red", "Green", "Blue"}) {
                TextView view = new TextView(this);
                view.setText(name);
                SfRotatorItem item = new SfRotatorItem();
                item.setContent(view);
                items.add(item);
            }
            rotator = new SfRotator(this);
            rotator.setDataSource(items);
            setContentView(rotator);
        }
    }

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(Run.class).wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Run {
        SfRotator rotator;

        @Test
        public void run() {
            // setup() makes the activity visible, so the rotator gets a size and builds its parts.
            rotator = Robolectric.buildActivity(ExampleActivity.class).setup().get().rotator;
            print("start");
            rotator.Next();
            print("Next");
            rotator.Previous();
            print("Previous");
            ViewGroup holder = rotator.imageHolder;
            long t = SystemClock.uptimeMillis();
            // Down at x = 200 and up at x = 100 is a 100 px drag to the left, which SfRotatorTest
            // shows bringing the next item; all three events share one time.
            holder.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 100, 0));
            holder.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 100, 0));
            holder.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 100, 0));
            print("swipe left");
            // Child 2 is the third item, Blue.
            rotator.thumbnailStrip.thumbLayout.getChildAt(2).performClick();
            print("thumbnail 2 clicked");
        }

        void print(String step) {
            // 400 ms outlasts the 350 ms slide, so child 0 is the item on show.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            ViewGroup strip = rotator.thumbnailStrip.thumbLayout;
            // Stays -1 if no thumbnail is marked; if several are marked, the last one wins.
            int marked = -1;
            for (int i = 0; i < strip.getChildCount(); i++)
                if (((CustomImageView) strip.getChildAt(i)).isSelectedImage())
                    marked = i;
            System.out.println(step + ": shows " + ((TextView) rotator.imageHolder.getChildAt(0)).getText()
                    + " (" + rotator.imageHolder.getChildCount() + " in the main area), thumbnail " + marked + " of "
                    + strip.getChildCount() + " marked");
        }
    }
}
