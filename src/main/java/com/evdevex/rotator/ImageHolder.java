/*
 * Hosts the rotator's slides and turns touches into swipes while pausing and resuming autoplay. A
 * down cancels both timers and marks the rotator as touched. A move past 30 pixels asks the
 * rotator for a slide and drags children 0 and 1 with the finger. Up or cancel animates child 1
 * into place, drops child 0 when that animation ends, and starts a timer that posts rotator.Next()
 * to the main thread. The NEXT and PREVIOUS flags are only cleared here; touchAnimation and
 * onActionUp read them to pick the direction.
 */
package com.evdevex.rotator;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

class ImageHolder extends FrameLayout {
    Timer holderTimer;
    /**
     * The diffs are down minus drag in raw screen pixels, so they are positive when the finger
     * moves left or up.
     */
    float downX, downY, dragX, dragY, diffX, diffY;
    boolean isDown,NEXT,PREVIOUS;
    float screenWidth, screenHeight;
    SfRotator rotator;
    TextView imageText;
    public ImageHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageHolder(Context context, SfRotator rotator) {
        super(context);
        this.rotator = rotator;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                isDown=true;
                // Both timers are stopped so no automatic advance fires in the middle of a
                // gesture.
                if (rotator.isEnableAutoPlay()) {
                    if (rotator.timer != null)
                        rotator.timer.cancel();
                    if (holderTimer != null)
                        holderTimer.cancel();
                }
                // The holder's timer task reads this flag and skips any advance while a touch is
                // in progress.
                this.rotator.isTouchInteracted = true;
                if (rotator.getNavigationDirection() == NavigationDirection.Horizontal) {
                    downX = event.getRawX();
                } else {
                    downY = event.getRawY();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                isDown=true;
                if (rotator.isEnableSwiping()) {
                    // This stops a scrolling parent from taking over the drag once swiping has
                    // started.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    if (rotator.getNavigationDirection() == NavigationDirection.Horizontal) {
                        this.dragX = event.getRawX();
                        this.diffX = this.downX - this.dragX;
                    } else {
                        this.dragY = event.getRawY();
                        this.diffY = this.downY - this.dragY;
                    }
                    // A drag beyond 30px in either direction starts the swipe.
                    if (this.diffX > 30 || this.diffY > 30) {
                        // While a second child is present the rotator is not asked again, so later
                        // moves only reposition the two children.
                        if (getChildCount() < 2) {
                            this.rotator.Next();
                        }
                        touchAnimation(downX, dragX, diffX, downY, dragY, diffY);
                    } else if (this.diffX < -30 || this.diffY < -30) {
                        if (getChildCount() < 2) {
                            this.rotator.Previous();
                        }
                        touchAnimation(downX, dragX, diffX, downY, dragY, diffY);
                    }
                }
                break;

            // A cancel, sent when a parent takes the gesture, ends the touch as finger-up does.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                rotator.isTouchInteracted = false;
                isDown=false;
                // The settle animation runs only when there is an incoming child, a direction has
                // been chosen and swiping is on.
                if (getChildCount() > 1&&(NEXT||PREVIOUS)&&rotator.isEnableSwiping()) {
                    onActionUp(event.getRawX());
                }
                // Handler() binds to this thread's looper, so the timer's background thread posts
                // Next() back to the UI thread.
                final Handler handler = new Handler();
                if (rotator.isEnableAutoPlay()) {
                    holderTimer = new Timer();
                    // With a delay of 3000 ms, advances fire at 3 s, 6 s and so on after the
                    // finger lifts.
                    holderTimer.scheduleAtFixedRate(new TimerTask() {
                        @Override
                        public void run() {
                            handler.post(new Runnable() {
                                public void run() {
                                    // Both conditions are checked again because a touch or a
                                    // settings change can happen between the post and the run.
                                    if (!ImageHolder.this.rotator.isTouchInteracted && rotator.isEnableAutoPlay()) {
                                        rotator.Next();
                                    }
                                }
                            });
                        }
                    }, rotator.getNavigationDelay(), rotator.getNavigationDelay());
                }
                NEXT=false;
                PREVIOUS=false;
                break;

            default:
                break;
        }
        // Every event is consumed so that this view keeps receiving the move and up events of the
        // gesture.
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A detached holder posts no more advances.
        if (holderTimer != null)
            holderTimer.cancel();
    }

    /**
     * Child 0 slides a full width or height off-screen while child 1 returns to translation 0,
     * both over 350 ms. Only child 1 carries the listener, which removes child 0 afterwards. The
     * screen size comes from the last touchAnimation call.
     */
    private void onActionUp(float xUp) {
            if (rotator.getSelectedIndex() >= 0 && getChildCount() > 1) {
                if (NEXT) {
                    if (rotator.getNavigationDirection() == NavigationDirection.Horizontal) {
                            getChildAt(0).animate().translationX(-screenWidth).setDuration(350).withLayer().start();
                            getChildAt(1).animate().translationX(0).setDuration(350).withLayer().setListener(animationListener).start();
                    } else {
                            getChildAt(0).animate().translationY(-screenHeight).setDuration(350).withLayer().start();
                            getChildAt(1).animate().translationY(0).setDuration(350).withLayer().setListener(animationListener).start();
                    }
                } else {
                    if (rotator.getNavigationDirection() == NavigationDirection.Horizontal) {
                            getChildAt(0).animate().translationX(screenWidth).setDuration(350).withLayer().start();
                            getChildAt(1).animate().translationX(0).setDuration(350).withLayer().setListener(animationListener).start();
                    } else {
                            getChildAt(0).animate().translationY(screenHeight).setDuration(350).withLayer().start();
                            getChildAt(1).animate().translationY(0).setDuration(350).withLayer().setListener(animationListener).start();
                    }
                }
            }
    }

    /**
     * For NEXT with a width of 1000 and diffX of 200, child 0 moves to -200 and child 1 trails at
     * 800. The guard stops child 0 from returning right of its origin when the finger comes back.
     */
    private void touchAnimation(float downX, float dragX, float diffX, float downY, float dragY, float diffY) {
        this.screenWidth = getWidth();
        this.screenHeight = getHeight();
        if (rotator.getSelectedIndex() >= 0) {
            if (NEXT) {
                    if (rotator.getNavigationDirection() == NavigationDirection.Horizontal) {
                        if ((getChildAt(0).getX() - diffX) <= -0.5f) {
                            getChildAt(0).setX(-diffX);
                            getChildAt(1).setX(screenWidth - diffX);
                        }
                    } else {
                        if ((getChildAt(0).getY() - diffY) <= -0.5f) {
                            getChildAt(0).setY(-diffY);
                            getChildAt(1).setY(screenHeight - diffY);
                        }
                    }

            }
            else if(PREVIOUS) {
                    // For PREVIOUS with diffX of -200, child 0 moves to 200 and child 1 sits at
                    // -1000 - (-200) = -800, entering from the left.
                    if (rotator.getNavigationDirection() == NavigationDirection.Horizontal) {
                        if (getChildAt(0).getX() >= 0) {
                            getChildAt(0).setX(Math.abs(diffX));
                            getChildAt(1).setX(-screenWidth - diffX);
                        }
                    } else {
                        if (getChildAt(0).getY() >= 0) {
                            getChildAt(0).setY(Math.abs(diffY));
                            getChildAt(1).setY(-screenHeight - diffY);
                        }
                    }
            }
        }
    }

    /**
     * When the incoming child's animation ends, the outgoing child 0 is dropped, so the incoming
     * child becomes child 0 for the next swipe; the count check avoids removing the last slide.
     */
    Animator.AnimatorListener animationListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if(getChildCount()>1) {
                removeViewAt(0);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    };
}
