/*
 * Holds one image inside a linear layout, used as a tile that can be hit-tested, dimmed when
 * chosen and scaled with animations. The image is inflated from a layout and disabled; loadImage
 * fills it through the shared ImageLoader and remembers the image's layout size.
 */
package com.pelmevex.app251437.newforum.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.pelmevex.app251437.R;
import imageloader.ImageLoader;

public class SingleImageView extends LinearLayout {

	public Context mContext;
	private ImageView image;
	private GestureDetector gestureDetector;
	private boolean isChoosed;
	
	public SingleImageView(Context context) {
		super(context);
		initView(context);
	}

	public SingleImageView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public SingleImageView(Context context, @Nullable AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		mContext=context;
		View view=View.inflate(mContext, R.layout.ping_tu_single_image, this);
		image=(ImageView) view.findViewById(R.id.image);
		image.setEnabled(false);
	}
	
	public void loadImage(String imageURL){
		ImageLoader.INSTANCE.loadImage(image,imageURL);
		// Reads the layout params rather than the measured size, so the values may be fixed pixels
		// or the MATCH_PARENT and WRAP_CONTENT constants.
		oldWidth = image.getLayoutParams().width;
		oldHeight = image.getLayoutParams().height;
	}
	int oldWidth;
	int oldHeight;

	/**
	 * Tests the point against this view's box in its parent's coordinates, edges included; getX
	 * and getY add any translation. With x 100, y 50, width 200 and height 100 the box is 100..300
	 * by 50..150, so (300, 150) counts as inside.
	 */
	public boolean getIsCurrentDownView(int x,int y){
		int left = (int)this.getX();
		int top = (int)this.getY();
		int right = left+this.getWidth();
		int bottom  = top+this.getHeight();
		if(x>= left&&x<=right&&y>=top&&y<=bottom){
			return true;
		}
		return false;
	}

	public void setOrignX(){

	}

	public ScaleAnimation getBigAnimation()
	{
		// Grows from 80% to full size about the view's center over one second; fillAfter keeps the
		// end scale once it finishes, and getSmallAnimation runs the same path in reverse.
		ScaleAnimation animation = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);


		animation.setDuration(1000);
		animation.setFillAfter(true);
		animation.setRepeatCount(0);
		return  animation;

	}

	public ScaleAnimation getSmallAnimation()
	{
		ScaleAnimation animation = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);


		animation.setDuration(1000);
		animation.setFillAfter(true);
		animation.setRepeatCount(0);
		return  animation;

	}

	public void setChoosed(boolean isChoosed){
		if(isChoosed){
			this.setAlpha(0.5f);
		}else{
			this.setAlpha(1f);
		}
	}

	public void setLongPressAnimition(){


	}

	public boolean isChoosed(){
		return isChoosed;
	}
}
