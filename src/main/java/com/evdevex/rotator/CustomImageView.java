/*
 * Shows one slide inside a fixed-size, centred frame with a dark gray background, and marks
 * selection by padding that child. The five-argument constructor stores the source view, the size
 * and the mode, then calls getImage. getImage either wraps a scaled bitmap snapshot of the view in
 * an ImageView or uses the view itself. setSelectedImage reads con and tempView, so it needs an
 * instance built by that constructor; the AttributeSet constructor leaves both null.
 */
package com.evdevex.rotator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

class CustomImageView extends FrameLayout {
	Context con;
	int index;
	boolean selectedImage;
	View tempView;
	View _view;
	float height, width;
	boolean isDynamicView;
	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public boolean isSelectedImage() {
		return selectedImage;
	}

	public void setSelectedImage(boolean selectedImage) {
		// The padding insets the child's content, leaving its dark gray background visible as a
		// frame thumb_padding pixels wide around it.
		int pos = con.getResources().getDimensionPixelOffset(R.dimen.thumb_padding);
		this.selectedImage = selectedImage;
        if (selectedImage) {
			tempView.setPadding(pos, pos, pos, pos);
		} else {
			tempView.setPadding(0, 0, 0, 0);
		}
		invalidate();
	}

	ImageView imageView;

	public CustomImageView(Context context, View view,float _width, float _height,boolean isDynamicView) {
		super(context);
		con = context;
		_view = view;
		height = _height;
		width = _width;
		this.isDynamicView = isDynamicView;
		getImage();
	}

	public CustomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Float sizes are truncated by the int casts, so a width of 120.7 gives a 120-pixel child.
	 */
	void getImage() {
		// In dynamic mode the caller's view is added itself rather than a copy, so it must not
		// already have a parent, or addView throws.
		if (!isDynamicView) {
			imageView = new ImageView(getContext());
			imageView.setLayoutParams(new FrameLayout.LayoutParams((int) width, (int) height, Gravity.CENTER));
			imageView.setBackgroundColor(Color.DKGRAY);
			// The snapshot is stretched to exactly width by height with filtering, ignoring its
			// own aspect ratio.
			imageView.setImageBitmap(Bitmap.createScaledBitmap(getBitmapFromView(_view), (int) width, (int) height, true));
			tempView = imageView;
		} else{
			tempView = _view;
			tempView.setLayoutParams(new FrameLayout.LayoutParams((int) width, (int) height, Gravity.CENTER));
			tempView.setBackgroundColor(Color.DKGRAY);
		}
		addView(tempView,new FrameLayout.LayoutParams((int) width, (int) height, Gravity.CENTER));
	}

	// Renders the view at its natural size into a bitmap.
	public static Bitmap getBitmapFromView(View view) {
		// The view's layout params are overwritten, and measuring with UNSPECIFIED specs gives its
		// natural size with no limit.
		view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		// Layout must run before draw, or the view draws with zero bounds; a zero measured size
		// makes createBitmap throw.
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(),view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bitmap);
		view.draw(c);
		return bitmap;
	}
}
