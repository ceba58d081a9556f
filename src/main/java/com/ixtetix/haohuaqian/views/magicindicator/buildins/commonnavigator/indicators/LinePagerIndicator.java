package com.ixtetix.haohuaqian.views.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

import com.ixtetix.haohuaqian.views.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

/**
 * A line along the bottom edge, under the selected title, that follows the pager's scroll.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    /**
     * The line keeps its own fixed width, whatever the title's width.
     */
    public static final int MODE_EXACTLY = 2;

    private float mLineWidth;
    private float mLineHeight;
    private float mCenterX;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LinePagerIndicator(Context context) {
        super(context);
        // Converted to pixels once: at density 3 the line is 90 px wide and 9 px high.
        mLineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
        mLineHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Centred on mCenterX: at 180 with a 90 px line it spans 135 to 225, on the bottom
        // mLineHeight pixels.
        canvas.drawRect(mCenterX - mLineWidth / 2, getHeight() - mLineHeight, mCenterX + mLineWidth / 2, getHeight(), mPaint);
    }

    @Override
    public void onPageScrolled(float centerX) {
        mCenterX = centerX;
        // Needed so onDraw runs again with the new centre.
        invalidate();
    }

    /**
     * MODE_EXACTLY is the only mode here: the line always keeps its fixed width.
     */
    public void setMode(int mode) {
    }

    /**
     * The line is drawn in the first colour given.
     */
    public void setColors(Integer... colors) {
        // With no colours given, colors[0] throws; colours after the first are ignored.
        mPaint.setColor(colors[0]);
    }
}
