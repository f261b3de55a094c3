package com.evdevex.rotator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.Timer;

/**
 * Holds one CustomImageView per data source item in a LinearLayout whose orientation follows the
 * rotator's navigation strip position.
 */
class ThumbnailStrip extends FrameLayout {
    double viewHeight;
    double viewWidth;
    SfRotator rotator;
    Context con;
    LinearLayout thumbLayout;
    int count;
    CustomImageView images;
    boolean isDynamicView;
    private float downX, downY;
    private float dragX;
    private float dragY;
    private float diffX;
    private float diffY;
    private boolean isDown;
    private boolean PREVIOUS, NEXT;

    public ThumbnailStrip(Context context, SfRotator rotator, double height, double width) {
        super(context);
        con = context;
        this.rotator = rotator;
        this.thumbLayout = new LinearLayout(context);
        // Only Top and Bottom give a horizontal strip; every other position gives a vertical one.
        if (this.rotator.getNavigationStripPosition() == NavigationStripPosition.Top || this.rotator.getNavigationStripPosition() == NavigationStripPosition.Bottom)
            this.thumbLayout.setOrientation(LinearLayout.HORIZONTAL);
        else
            this.thumbLayout.setOrientation(LinearLayout.VERTICAL);

        //View height or view width should be customized based on the orientation.
        if (this.thumbLayout.getOrientation() == LinearLayout.HORIZONTAL) {
            // A horizontal strip fits five thumbnails across, e.g. width 500 and height 100 give
            // 100 x 90 items.
            this.viewHeight = height - 10;
            this.viewWidth = width / 5;
        } else {
            this.viewHeight = height / 5;
            this.viewWidth = width - 10;
        }
        this.createThumbnails(con);
    }

    public ThumbnailStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    Timer thumbTimer;
    boolean thumbStart;

    private void createThumbnails(final Context con) {
        // With no data source nothing is built and thumbLayout is never added to this frame.
        if (rotator.getDataSource() != null) {
            this.count = rotator.getDataSource().size();
            //Customize view for each addded item and place it in linearlayout.
            for (int i = 0; i < this.count; i++) {
                View view;
                //Create the view based on the User added View.
                if (rotator.getAdapter() != null && rotator.getAdapter().getThumbnailView(rotator, i) != null) {
                    view = rotator.getAdapter().getThumbnailView(rotator, i);
                    // isDynamicView is overwritten on each pass, so after the loop it reflects the
                    // last item only.
                    isDynamicView = true;
                } else {
                    view = rotator.getDataSource().get(i).getContent();
                    isDynamicView = false;
                }
                //If view is an image then resizing the image size and setting the resized image to view.
                this.images = new CustomImageView(con, view, (float) this.viewWidth,
                        (float) this.viewHeight, isDynamicView);
                this.images.setClickable(true);
                //Padding used to separate view if they are added in horizontal order.
                this.images.setPadding(6, 0, 0, 0);
                //Padding used to separate view if they are added in vertical order.
                if (this.thumbLayout.getOrientation() == LinearLayout.VERTICAL) {
                    // This replaces the left-only padding set just above.
                    this.images.setPadding(6, 6, 0, 0);
                }
                this.images.setIndex(i);
                //Mark the image at the selected index as selected on initial page.
                if (i == rotator.getSelectedIndex()) {
                    // If the selected index is outside 0..count-1, no thumbnail starts selected.
                    this.images.setSelectedImage(true);
                }
                //Create the views into linear layout.
                this.images.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // The int casts truncate, e.g. a width of 101.6 becomes 101.
                FrameLayout.LayoutParams itemLayout = new FrameLayout.LayoutParams((int) this.viewWidth, (int) this.viewHeight,
                        android.view.Gravity.CENTER_VERTICAL);
                itemLayout.setMargins(6, 6, 0, 0);
                this.thumbLayout.addView(this.images, itemLayout);
                this.images.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (rotator.isEnableAutoPlay()) {
                            rotator.isAnimationInteracted = true;
                        }
                        CustomImageView imgView = (CustomImageView) v;

                        // An equal index also sets MoveForward, even though the selection is not
                        // changed below.
                        if (imgView.getIndex() > rotator.getSelectedIndex())
                            rotator.setPlayDirection(PlayDirection.MoveBackward);
                        else
                            rotator.setPlayDirection(PlayDirection.MoveForward);
                        //On image click, select the clicked image if it is not already selected.
                        if (imgView.getIndex() != rotator.getSelectedIndex()) {
                            //set the clicked imageview as selected index.
                            rotator.setSelectedIndex(imgView.getIndex());

                            // thumbStart is set only when autoplay is on and the selection
                            // actually changes.
                            if (rotator.isEnableAutoPlay())
                                thumbStart = true;
                        }
                    }
                });
            }
            this.addView(this.thumbLayout);
        }
    }
}
