/*
 * A horizontal slider view that snaps one thumb to one of mTickCount + 1 evenly spaced ticks and
 * reports the Integer from contents at the chosen index. initStatus fills contents, either from a
 * given list or from min/max/step, and picks the start index; createBar and createThumbs then
 * build a Bar, which holds the track geometry and paint, and a Thumb, which holds its x position,
 * pressed flag and drawing. onSizeChanged rebuilds both once the real size is known. Touch events
 * press, drag and release the thumb, and the Bar turns the thumb's x into the nearest tick index.
 * mListener hears index changes, while mRefreshListener hears initStatus and every release.
 */
package com.ixtetix.haohuaqian.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class RangeBar extends View {
	// 微调 滑块的初始位置
	private final int marginLeft=18;
	private static final int BAR_COLOR_LIGHT =0xFF49DDA3;
	private static final int BAR_COLOR_DARK =0xFF49DDA3;
	private static final int BAR_COLOR_Right = 0xFFE2E2E2;
	private OnRangeBarChangeListener mListener;

	private float density = 2.0f;// 手机密度设置默认值 换算dp和px

	private int margin; // Bar左边外边距(px)

	/**
	 * This counts segments, so the selectable positions run from 0 to mTickCount, e.g. five
	 * contents give 4 segments.
	 */
	private int mTickCount = 2;// 阶梯数：n-1段

	private float mBarWeight; // bar的粗细

	/**
	 * -1 marks no image; Thumb draws a circle unless both images decode.
	 */
	private int mThumbImageNormal = -1;// 滑竿普通状态
	private int mThumbImagePressed = -1;// 滑竿点击状态
	/**
	 * -1 marks no colour and makes Thumb use its defaults; opaque white as an int also equals -1,
	 * so it counts as unset too.
	 */
	private int mThumbColorNormal = -1;// 默认滑竿颜色
	private int mThumbColorPressed = -1;// 滑竿点击颜色
	/**
	 * -1 selects Thumb's 10dp default radius, and Math.max with 20 then gives a 20dp touch target.
	 */
	private float mThumbRadiusDP = -1;// 滑竿半径DP

	private Bar mBar;
	private Thumb mThumb;
	private OnRangeBarChangeListener mRefreshListener;
	/**
	 * Values reported to both listeners at mIndex; while null, no listener is called.
	 */
	private List<Integer> contents;
	private int mDefaultWidth = 500; // 默认宽
	private int mDefaultHeight = 100;// 默认高

	private boolean isPressedThump = false;// 标记按住滑块

	private int mIndex = 0;// 已选中的索引

	/**
	 * When false, onTouchEvent ignores all input and Bar paints the left part in one fixed colour.
	 */
	private boolean canMove = true;
	private double thumbLocation;

	public int getIndex() {
		return mIndex;
	}

	public RangeBar(Context context) {
		super(context);
		rangeBarInit(context, null);
	}

	public RangeBar(Context context, AttributeSet attrs){
		super(context, attrs);
		rangeBarInit(context, attrs);
	}

	public RangeBar(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		rangeBarInit(context, attrs);
	}

	/**
	 * Converts the dp constants to px, e.g. at density 3 the bar is 12px thick and the margin is
	 * 54px; mListener and contents are still null here, so nothing is reported.
	 */
	private void rangeBarInit(Context context, AttributeSet attrs) {

		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		density = metrics.density;
		mBarWeight = 4 * density;
		margin= (int) (marginLeft*density);
		mIndex = 0;
		if (mListener != null && contents != null) {
			mListener.onIndexChangeListener(contents.get(mIndex));
		}
	}

	/**
	 * Super's state goes under "instanceState" next to these fields, and onRestoreInstanceState
	 * reads the same keys, so the two key sets must stay in step.
	 */
	@Override
	public Parcelable onSaveInstanceState() {
		Bundle bundle = new Bundle();
		bundle.putParcelable("instanceState", super.onSaveInstanceState());
		bundle.putInt("TICK_COUNT", mTickCount);
		bundle.putFloat("BAR_WEIGHT", mBarWeight);
		bundle.putInt("THUMB_IMAGE_NORMAL", mThumbImageNormal);
		bundle.putInt("THUMB_IMAGE_PRESSED", mThumbImagePressed);
		bundle.putFloat("THUMB_RADIUS_DP", mThumbRadiusDP);
		bundle.putInt("THUMB_COLOR_NORMAL", mThumbColorNormal);
		bundle.putInt("THUMB_COLOR_PRESSED", mThumbColorPressed);
		bundle.putInt("INDEX", mIndex);
		return bundle;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		// Only the Bundle built above carries these keys; any other state goes straight to super.
		if (state instanceof Bundle) {
			Bundle bundle = (Bundle) state;
			mTickCount = bundle.getInt("TICK_COUNT");
			mBarWeight = bundle.getFloat("BAR_WEIGHT");
			mThumbImageNormal = bundle.getInt("THUMB_IMAGE_NORMAL");
			mThumbImagePressed = bundle.getInt("THUMB_IMAGE_PRESSED");
			mThumbRadiusDP = bundle.getFloat("THUMB_RADIUS_DP");
			mThumbColorNormal = bundle.getInt("THUMB_COLOR_NORMAL");
			mThumbColorPressed = bundle.getInt("THUMB_COLOR_PRESSED");
			mIndex = bundle.getInt("INDEX");
			super.onRestoreInstanceState(bundle.getParcelable("instanceState"));
		} else {
			super.onRestoreInstanceState(state);
		}
	}

	/**
	 * Width takes whatever the parent offers and uses 500px only when UNSPECIFIED; height is
	 * capped at 100px under AT_MOST, so wrap_content in a 300px parent gives 100 and in a 60px
	 * parent gives 60.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

		int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

		final int width;
		final int height;

		if (widthSpecMode == MeasureSpec.AT_MOST) {
			width = widthSpecSize;
		} else if (widthSpecMode == MeasureSpec.EXACTLY) {
			width = widthSpecSize;
		} else {
			width = mDefaultWidth;
		}
		if (heightSpecMode == MeasureSpec.AT_MOST) {
			height = Math.min(mDefaultHeight, heightSpecSize);
		} else if (heightSpecMode == MeasureSpec.EXACTLY) {
			height = heightSpecSize;
		} else {
			height = mDefaultHeight;
		}
		setMeasuredDimension(width, height);
	}

	/**
	 * Rebuilds Thumb and Bar with the measured size, because initStatus may have built them while
	 * getWidth and getHeight were 0. For example, w=1080, margin 54, mTickCount 4 and mIndex 1
	 * give barLength 972 and thumb x = 54 + 0.25*972 = 297. That maps back to index 1, so the
	 * listener fires only if the mapping lands on another tick.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);// 这会是测量以后的宽高

		Context ctx = getContext();
		float yPos = (float) h / 2;
		//滑块
		mThumb = new Thumb(ctx, yPos, mThumbColorNormal, mThumbColorPressed,
				mThumbRadiusDP, mThumbImageNormal, mThumbImagePressed);
		//滑竿
		float barLength = w - 2 * margin;
		mBar = new Bar(ctx, margin, yPos, barLength, mTickCount,
				mBarWeight, BAR_COLOR_LIGHT, BAR_COLOR_DARK, BAR_COLOR_Right);
		//设置滑块X起始坐标
		mThumb.setX(margin
				+ ((float) mIndex / (float) mTickCount) * barLength);
		int newIndex = mBar.getNearestTickIndex(mThumb);
		if (newIndex != mIndex) {
			mIndex = newIndex;
			if (mListener != null && contents != null) {
				mListener.onIndexChangeListener(contents.get(mIndex));
			}
		}
	}

	/**
	 * The bar is drawn first so the thumb paints over the track.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		mBar.draw(canvas, mThumb);
		mThumb.draw(canvas);
	}

	/**
	 * Returning true for DOWN is what brings the later MOVE and UP events here; when the view is
	 * disabled or cannot move, false leaves the gesture to the parent.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || !canMove) {
			return false;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				onActionDown(event.getX(), event.getY());
				break;
			case MotionEvent.ACTION_MOVE:
				onActionMove(event.getX());
				// Stops a scrolling parent from taking over a horizontal drag.
				this.getParent().requestDisallowInterceptTouchEvent(
						true);
				break;
			// CANCEL shares UP's path so an interrupted drag still snaps to a tick.
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				this.getParent().requestDisallowInterceptTouchEvent(
						false);
				onActionUp(event.getX(), event.getY());
				break;
			default:
				return false;
		}
		return true;
	}

	/**
	 * 接口调取个方法
	 * @param l
     */
	public void setOnRangeBarChangeListener(
			OnRangeBarChangeListener l) {
		// Called when the index changes and once from initStatus.
		this.mListener = l;
	}

	public void setRefreshListener(
			OnRangeBarChangeListener l) {
		// Called from initStatus and on every release, even when the index stays the same.
		this.mRefreshListener = l;
	}

	/*
     * Public Methods
     */

	/**
	 * 设置宽度 setBarWeight
	 */
	public void setBarWidth(int value) {
		// Stored in px, e.g. 2 at density 3 gives 6px; it shows only when initStatus or
		// onSizeChanged next builds a Bar.
		mBarWeight = density * value;
	}

	/**
	 * Sets the thumb color for both normal and pressed state.
	 *
	 */
	public void setThumbColor(int colorInt) {
		mThumbColorNormal = colorInt;
		mThumbColorPressed = colorInt;
		// Rebuilding the thumb at the current mIndex shows the colour at once; colours apply only
		// when no image is used.
		createThumbs();
	}

	/**
	 * 自定义滑块
	 */
	public void setThumbImage(int imageId) {
		mThumbImageNormal = imageId;
		mThumbImagePressed = imageId;
		createThumbs();
	}

	/**
	 * 是否允许进度条移动
	 * @param b true 移动， false 不移动
	 * @param imageId 滑块的图标id
	 */
	public void setCanMove(boolean b,int imageId) {
		// Forces 2 segments and index 1, so the thumb sits at the bar's midpoint, e.g. 54 +
		// 0.5*972 = 540.
		canMove = b;
		mThumbImageNormal = imageId;
		mThumbImagePressed = imageId;
		mTickCount = 2;
		mIndex = 1;
		createThumbs();
	}

	/**
	 * A non-empty datas wins over min/max/step; if neither is usable, the earlier mTickCount and
	 * contents stay.
	 */
	public void initStatus(ArrayList<Integer> datas,
						   int min, int max, int step, int index) {
		canMove = true;// 初始化默认可以滑动
		if (datas != null && datas.size() > 0) {
			mTickCount = datas.size() - 1;
			contents = datas;
		} else if (isValidValue(max) && isValidValue(min)
				&& isValidValue(step) && max > min) {
			// Rounds the segment count up; min 10, max 35, step 10 gives 25/10 = 2 plus 1 = 3, and
			// contents becomes [10, 20, 30, 35], so the last step is shorter in value but equally
			// wide on screen.
			mTickCount = (max - min) % step == 0 ? (max - min)
					/ step : (max - min) / step + 1;
			contents = new ArrayList<Integer>();
			for (int i = 0; i < mTickCount; i++) {
				contents.add(i * step + min);
			}
			contents.add(max);
		}
		// An index outside 0..mTickCount falls back to the middle, e.g. 9 with 4 segments becomes
		// 2.
		if (!indexOutOfRange(index)) {
			mIndex = index;
		} else {
			mIndex = mTickCount / 2;
		}
		// Built from the current getWidth and getHeight; before layout these are 0, and
		// onSizeChanged builds them again.
		createBar();
		createThumbs();
		if (mListener != null && contents != null) {
			mListener.onIndexChangeListener(contents.get(mIndex));
		}
		if (mRefreshListener != null && contents != null) {
			mRefreshListener.onIndexChangeListener(contents.get(mIndex));
		}
		invalidate();
	    // Asks for a new measure and layout pass on top of the redraw above.
	    requestLayout();
	}

	/*
	 * Private Methods 测量，创建bar,创建滑块,设置滑块起始位置
	 */
	private void createBar() {
		mBar = new Bar(getContext(), getMarginLeft(), getYPos(),
				getBarLength(), mTickCount, mBarWeight, BAR_COLOR_LIGHT,
				BAR_COLOR_DARK, BAR_COLOR_Right);
		invalidate();
	}

	/**
	 * Uses the same x formula as onSizeChanged so the thumb starts exactly on tick mIndex.
	 */
	private void createThumbs() {
		Context ctx = getContext();
		float yPos = getYPos();
		mThumb = new Thumb(ctx, yPos, mThumbColorNormal, mThumbColorPressed,
				mThumbRadiusDP, mThumbImageNormal, mThumbImagePressed);
		float marginLeft = getMarginLeft();
		float barLength = getBarLength();
		mThumb.setX(marginLeft
				+ ((float) mIndex / (float) mTickCount) * barLength);
		invalidate();

	}

	private float getMarginLeft() {
		return margin;
	}

	private float getYPos() {
		return (float) getHeight() / 2;
	}

	private float getBarLength() {
		return getWidth() - 2 * getMarginLeft();
	}

	/**
	 * The valid range includes mTickCount, matching the mTickCount + 1 entries in contents.
	 */
	private boolean indexOutOfRange(int index) {
		return index < 0 || index > mTickCount;
	}

	/**
	 * Zero and negatives fail, so min/max/step with min 0 is rejected.
	 */
	private boolean isValidValue(int value) {
		return value > 0;
	}

	/**
	 * Only a touch inside the thumb's target square presses it; tapping elsewhere on the track
	 * does not move the thumb.
	 */
	private void onActionDown(float x, float y) {

			if (!mThumb.isPressed() && mThumb.isInTargetZone(x, y)) {
				pressThumb(mThumb);
			}

	}

	private void onActionUp(float x, float y) {

			if (mThumb.isPressed()) {
				releaseThumb(mThumb);
			}

	}

	/**
	 * The index is recomputed on every move, so mListener gets live updates during a drag while
	 * the thumb moves freely until release.
	 */
	private void onActionMove(float x) {

			if (mThumb.isPressed()) {
				moveThumb(mThumb, x);
			}
			int newIndex = mBar.getNearestTickIndex(mThumb);
			if (newIndex != mIndex) {
				mIndex = newIndex;
				if (mListener != null && contents != null) {
					mListener.onIndexChangeListener(contents.get(mIndex));
				}
			}

	}

	private void pressThumb(Thumb thumb) {
		thumb.press();
		invalidate();
	}

	/**
	 * The tick coordinate is read before setX moves the thumb. With ticks 243px apart from 54, a
	 * release at x=400 gives index (400-54+121.5)/243 = 1.92, truncated to 1, so the thumb snaps
	 * to 297.
	 */
	private void releaseThumb(Thumb thumb) {
		// snap to the nearest tick and update the selected index
		float nearestTickX = mBar.getNearestTickCoordinate(thumb);
		int newIndex = mBar.getNearestTickIndex(thumb);
		if (newIndex != mIndex) {
			mIndex = newIndex;
			if (mListener != null && contents != null) {
				mListener.onIndexChangeListener(contents.get(mIndex));
			}
		}
		if (mRefreshListener != null && contents != null) {
			mRefreshListener.onIndexChangeListener(contents.get(mIndex));
		}
		thumb.setX(nearestTickX);
		thumb.release();
		invalidate();
	}

	private void moveThumb(Thumb thumb, float x) {
		// Moves outside the bar are dropped, not clamped, so the thumb keeps its last in-range x
		// and the tick index stays within 0..mNumSegments.
		if (x < mBar.getLeftX()) {
			return;
		} else if (x > mBar.getRightX()) {
			return;
		}
		thumb.setX(x);
		invalidate();
	}

	/*
	 * Private Classes Class for the "Bar" which represents a single bar in a
	 * RangeBar (not to be confused with RangeBar itself). The bar is always
	 * horizontally oriented.
	 */
	class Bar {
		/**
		 * Fills the whole left part when canMove is false.
		 */
		private final int noMoveColor = 0xFF91AAC0;
		// Ending (x,y) coordinate
		private final float mLeftX;
		private final float mRightX;
		private final float mY;// 纵向位置

		/**
		 * Pixel spacing of the ticks, barLength / numSegments, e.g. 972 / 4 = 243.
		 */
		private float mTickDistance;
		private int mNumSegments;

		private final Paint mLeftCircle;//左半圆
		private final Paint mRightCircle;// 右半圆
		private final Paint mPaintLeft;//划过部分
		private final Paint mPaintRight;//未划部分

		/**
		 * Half the stroke width, so the end circles act as round caps matching the line thickness.
		 */
		private final float radius;
		private final int leftLigthColor;
		private final int leftDarkColor;
		private final int rightColor;
		/**
		 * 进度条Bar的创建
		 */
		Bar(Context ctx, float xPos, float yPos, float barLength,
			int numSegments, float weight, int leftColorLight,
			int leftColorDark, int rightColor) {
			mLeftX = xPos;
			mRightX = xPos + barLength;
			mY = yPos;

			mNumSegments = numSegments;
			mTickDistance = barLength / mNumSegments;

			radius = weight / 2;
			leftLigthColor = leftColorLight;
			leftDarkColor = leftColorDark;
			this.rightColor = rightColor;
			mLeftCircle = new Paint();
			mLeftCircle.setColor(leftColorLight);
			mLeftCircle.setStyle(Paint.Style.FILL);
			mLeftCircle.setAntiAlias(true);

			mRightCircle = new Paint();
			mRightCircle.setColor(rightColor);
			mRightCircle.setStyle(Paint.Style.FILL);
			mRightCircle.setAntiAlias(true);

			mPaintLeft = new Paint();
			mPaintLeft.setStrokeWidth(weight);
			mPaintLeft.setColor(leftColorLight);
			mPaintLeft.setAntiAlias(true);

			mPaintRight = new Paint();
			mPaintRight.setStrokeWidth(weight);
			mPaintRight.setColor(rightColor);
			mPaintRight.setAntiAlias(true);
		}
		/**
		 * 进度条的绘制
		 */
		void draw(Canvas canvas, Thumb thumb) {
			// The gradient is rebuilt on each draw because its end follows the thumb's x.
			if (canMove) {
				canvas.drawCircle(mLeftX, mY, radius, mLeftCircle);
				LinearGradient lg = new LinearGradient(mLeftX, mY, thumb.getX(),
						mY, leftLigthColor, leftDarkColor, Shader.TileMode.CLAMP);
				mPaintLeft.setShader(lg);
				canvas.drawLine(mLeftX, mY, thumb.getX(), mY, mPaintLeft);
			} else {
				Paint p = new Paint();
				p.setColor(noMoveColor);
				p.setStrokeWidth(radius * 2);
				p.setAntiAlias(true);
				canvas.drawCircle(mLeftX, mY, radius, p);
				canvas.drawLine(mLeftX, mY, thumb.getX(), mY,p);
			}

			// The right cap and the unfilled part run from the thumb to mRightX in both modes.
			canvas.drawCircle(mRightX, mY, radius, mRightCircle);
			canvas.drawLine(thumb.getX(), mY, mRightX, mY, mPaintRight);
		}

		float getLeftX() {
			return mLeftX;
		}

		float getRightX() {
			return mRightX;
		}

		// 离滑块位置最近的x坐标
		float getNearestTickCoordinate(Thumb thumb) {
			// Turns the rounded index back into px: mLeftX + index * mTickDistance.
			int nearestTickIndex = getNearestTickIndex(thumb);
			float nearestTickCoordinate = mLeftX + nearestTickIndex
					* mTickDistance;
			return nearestTickCoordinate;
		}

		// 离当前滑块位置最近的阶梯索引
		int getNearestTickIndex(Thumb thumb) {
			// Adding half a tick before truncating rounds to the nearest tick, e.g. x=180 with
			// mLeftX 54 and spacing 243 gives (126+121.5)/243 = 1.02, so index 1.
			int nearestTickIndex = (int) (((thumb.getX() - mLeftX + (mTickDistance / 2)) / mTickDistance));
			return nearestTickIndex;
		}
	}

	/*
	 * Class for the "Thumbs" of this RangeBar, which can be dragged by the user
	 * and seek a new corresponding index value.
	 */
	class Thumb {
		private static final int DEFAULT_THUMB_COLOR_NORMAL = 0xFF49DDA3;

		private static final int DEFAULT_THUMB_COLOR_PRESSED = 0xFF49DDA3;
		private static final float DEFAULT_THUMB_RADIUS_DP = 10;

		/**
		 * Lower bound in dp for the touch target, so a small thumb stays easy to grab.
		 */
		private static final float MINIMUM_TARGET_RADIUS_DP = 20;
		private boolean mIsPressed = false;
		private final Bitmap mImageNormal;// 正常图片
		private final Bitmap mImagePressed;// 移动的图片
		private boolean mUseBitmap;// 是否使用Bitmap 为true则使用自定义滑块

		private final float mHalfWidthNormal;// normal图片的宽高一半，用于居中
		private final float mHalfHeightNormal;
		private final float mHalfWidthPressed;
		private final float mHalfHeightPressed;
		private final float mTargetRadiusPx;// 触摸判定半径
		private float mX;// x坐标
		private final float mY;// y坐标
		private float mThumbRadiusPx;// 滑块缺省半径
		private int mThumbColorNormal;// 滑块normal颜色
		private int mThumbColorPressed;// 滑块點击颜色
		private Paint mPaintNormal;// 滑块绘制
		private Paint mPaintPressed;// 滑块绘制

		/**
		 * Bitmaps are used only when both images decode; otherwise a circle is drawn with the dp
		 * radius converted to px and -1 colours replaced by defaults.
		 */
		Thumb(Context ctx, float yPos, int colorNormal, int colorPressed,
			  float thumbRadiusDP, int imageNormal, int imagePressed) {
			Resources res = ctx.getResources();
			mImageNormal = BitmapFactory.decodeResource(res,
					imageNormal);
			mImagePressed = BitmapFactory.decodeResource(res,
					imagePressed);
			if (mImageNormal == null || mImagePressed == null) {
				mUseBitmap = false;
			} else {
				mUseBitmap = true;
			}
			if (mUseBitmap) {//自定义滑块图片
				mHalfWidthNormal = mImageNormal.getWidth() / 2.0f;
				mHalfHeightNormal = mImageNormal.getHeight() / 2.0f;
				mHalfWidthPressed = mImagePressed.getWidth() / 2.0f;
				mHalfHeightPressed = mImagePressed.getHeight() / 2.0f;
			} else {//缺省滑块图片
				if (thumbRadiusDP == -1) {
					mThumbRadiusPx = TypedValue.applyDimension(
							TypedValue.COMPLEX_UNIT_DIP,
							DEFAULT_THUMB_RADIUS_DP, res.getDisplayMetrics());
				} else {
					mThumbRadiusPx = TypedValue.applyDimension(
							TypedValue.COMPLEX_UNIT_DIP, thumbRadiusDP,
							res.getDisplayMetrics());
				}
				// normal and pressed thumb sizes are the same
				mHalfWidthNormal = mThumbRadiusPx / 2;
				mHalfHeightNormal = mThumbRadiusPx / 2;
				mHalfWidthPressed = mThumbRadiusPx / 2;
				mHalfHeightPressed = mThumbRadiusPx / 2;
				if (colorNormal == -1) {
					mThumbColorNormal = DEFAULT_THUMB_COLOR_NORMAL;
				} else {
					mThumbColorNormal = colorNormal;
				}
				if (colorPressed == -1) {
					mThumbColorPressed = DEFAULT_THUMB_COLOR_PRESSED;
				} else {
					mThumbColorPressed = colorPressed;
				}
				mPaintNormal = new Paint();
				mPaintNormal.setColor(mThumbColorNormal);
				mPaintNormal.setAntiAlias(true);
				mPaintPressed = new Paint();
				mPaintPressed.setColor(mThumbColorPressed);
				mPaintPressed.setAntiAlias(true);
			}
			// The target is max(20, thumbRadiusDP) dp truncated to int, e.g. -1 at density 3 gives
			// 60px.
			mTargetRadiusPx = TypedValue
					.applyDimension(
							TypedValue.COMPLEX_UNIT_DIP,
							(int) Math.max(MINIMUM_TARGET_RADIUS_DP,
									thumbRadiusDP), res.getDisplayMetrics());
			// Only a start value; createThumbs and onSizeChanged set the real x right after
			// construction.
			mX = mHalfWidthNormal;// 横向设置为宽度的一般
			mY = yPos;// 中间位置？高度的一半
		}

		float getHalfWidth() {
			return mHalfWidthNormal;
		}

		float getHalfHeight() {
			return mHalfHeightNormal;
		}

		void setX(float x) {
			mX = x;
		}

		float getX() {
			return mX;
		}

		boolean isPressed() {
			return mIsPressed;
		}

		void press() {
			mIsPressed = true;
		}

		void release() {
			mIsPressed = false;
		}

		/**
		 * The hit test is a square of side 2 * mTargetRadiusPx around the thumb centre, not a
		 * circle.
		 */
		boolean isInTargetZone(float x, float y) {
			if (Math.abs(x - mX) <= mTargetRadiusPx
					&& Math.abs(y - mY) <= mTargetRadiusPx) {
				return true;
			}
			return false;
		}

		/**
		 * Each bitmap is centred on (mX, mY) by its own half size, since the pressed and normal
		 * images may differ in size.
		 */
		void draw(Canvas canvas) {
			if (mUseBitmap) {
				float topNormal;
				float leftNormal;
				float topPressed;
				float leftPressed;
				Bitmap bitmap = mIsPressed ? mImagePressed : mImageNormal;
				if (mIsPressed) {
					topPressed = mY - mHalfHeightPressed;
					leftPressed = mX - mHalfWidthPressed;
					canvas.drawBitmap(bitmap, leftPressed, topPressed,
							null);
				} else {
					topNormal = mY - mHalfHeightNormal;
					leftNormal = mX - mHalfWidthNormal;
					canvas.drawBitmap(bitmap, leftNormal, topNormal,
							null);
				}
			} else {
				if (mIsPressed) {
					canvas.drawCircle(mX, mY, mThumbRadiusPx, mPaintPressed);
				} else {
					canvas.drawCircle(mX, mY, mThumbRadiusPx, mPaintNormal);
				}
			}
		}
	}

	public interface OnRangeBarChangeListener {
		/**
		 * change index as result
		 * @param index
		 */
		void onIndexChangeListener(int index);
	}

}
