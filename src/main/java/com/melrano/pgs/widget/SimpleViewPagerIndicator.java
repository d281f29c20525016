/*
 * Draws a horizontal tab strip for paged content. setTitles builds one equal-weight TextView per
 * title, measures each title's text width and reports tab clicks to a callback with the tab index.
 * dispatchDraw paints a colored underline at mTranslationX with length mTabWidth. onSizeChanged
 * places that line under the first tab, and scroll() moves it as the pager offset changes and
 * recolors the titles when the offset is 0. A small bitmap marker can also be drawn beside one
 * tab's title. When a parent ScrollView is set and scrolled to its end, touches here stop it from
 * intercepting.
 */
package com.melrano.pgs.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melrano.pgs.R;
import com.melrano.pgs.interfaces.ChatCallback;
import com.melrano.pgs.utils.ToolUtils;

import java.util.ArrayList;

public class SimpleViewPagerIndicator extends LinearLayout {
    private int textSize = 16;
    private Bitmap bitmapWarn;   // 提示用的小红点
    private Rect warnRectSrc;    // 小红点图片的源区域
    private boolean mShowWarnIcon;   // 是否显示提示小红点
    private int mWarnTopMargin;      // 提示小红点距离顶部值
    private int mTargetPosition = 1; // 第二个页面显示小红点
    private float mTranslationX;     // 指示器的偏移量
    private int mTabWidth;           // 指示器的宽度
    private Paint mPaint;            // 画笔
    private boolean showIndicator;   // 是否显示指示线
    private static int COLOR_INDICATOR_COLOR = 0xFFFF0000;  // 指示器默认颜色
    private int mIndicatorColor = COLOR_INDICATOR_COLOR;    // 指示器颜色
    private final int COLOR_TEXT_NORMAL = getResources().getColor(R.color.text_grey_666666);  // 标签未选中的颜色
    private ArrayList<TextView> list;
    private String[] mTitles;
    /**
     * Starts at 1 so a layout before setTitles divides the width by one whole tab.
     */
    private int mTabCount = 1;
    private boolean underLineAverage;   // 指示器是否通栏显示
    private int textViewWidth;  // 每个标签的宽度
    private int mWidth;
    private int mTabWidthOffset; //指示器比标签宽度多同等对Title文字的偏移量
    private int[] textWidths; // 每个标签的具体的宽度
    private ScrollView mParentScrollView;

    public SimpleViewPagerIndicator(Context context) {
        this(context, null);
    }

    public SimpleViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        showIndicator = true;
        mPaint = new Paint();
        mPaint.setColor(mIndicatorColor);
        mPaint.setStrokeWidth(9.0f);
        list = new ArrayList<>();
        mTabWidthOffset = ToolUtils.dip2px(context, 8);
        mWarnTopMargin = ToolUtils.dip2px(context, 8);
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        // Every tab gets an equal share because each title view has weight 1. This is recomputed
        // here, and again when titles change after layout.
        textViewWidth = mWidth / mTabCount;
        if (showIndicator && textWidths != null) {
            if (underLineAverage) {
                mTranslationX = 0;
                mTabWidth = textViewWidth;
            } else {
                // 不均分，宽度=文字宽度，这里使用第一个的文字宽度大小作为偏移量
                int offset = (textViewWidth - textWidths[0] - mTabWidthOffset)/2;
                mTranslationX = offset;
                mTabWidth = textWidths[0] + mTabWidthOffset;
            }
        }
    }

    public void setTitles(String[] titles, int currentColor, ChatCallback callback) {
        mTitles = titles;
        mTabCount = titles.length;
        mIndicatorColor = currentColor;
        mPaint.setColor(mIndicatorColor);
        textWidths = new int[titles.length];
        generateTitleView(callback);
        // Only re-runs sizing once the view has been laid out; before that, the first
        // onSizeChanged picks up the new titles itself.
        if (mWidth > 0) {
            onSizeChanged(mWidth, getHeight(), mWidth, getHeight());
            invalidate();
        }
    }

    public void setIndicatorColor(int color){
        mIndicatorColor = color;
        mPaint.setColor(mIndicatorColor);
        invalidate();
    }

    public void setUnderlineAverage(boolean underLineAverage) {
        this.underLineAverage = underLineAverage;
    }

    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // 画指示器线
        canvas.save();
        // The line sits 2 px above the bottom edge, and the 9 px stroke is centred on it.
        canvas.translate(this.mTranslationX, (float) (getHeight() - 2));
        canvas.drawLine(0.0f, 0.0f, (float) this.mTabWidth, 0.0f, this.mPaint);
        canvas.restore();
        // 画提示小红点
        if (mShowWarnIcon){
            canvas.save();
            drawWarn(canvas);
            canvas.restore();
        }
    }

    /**
     * 控制是否显示提示小红点并且设置位置
     */
    public void showWarnIcon(boolean showWarnIcon, int targetPosition) {
        this.mShowWarnIcon = showWarnIcon;
        this.mTargetPosition = targetPosition;
        invalidate();  // 可以手动让canvas的dispatchDraw方法调用重新进行绘制
    }

    /**
     * 画提示小红点
     */
    public void drawWarn(Canvas canvas) {
        if (mShowWarnIcon) {
            if (bitmapWarn == null) {
                bitmapWarn = BitmapFactory.decodeResource(getResources(), R.drawable.new_stores_no_point);
                int dW = bitmapWarn.getWidth();
                int dH = bitmapWarn.getHeight();
                warnRectSrc = new Rect(0, 0, dW, dH);
            }
            // Tab start plus half of (tab width + text width) is the right end of the centred
            // title. For example, with width 360, target 1 and text 100: 360 + 230 = 590, which is
            // 360 + 180 + 50.
            int left = textViewWidth * mTargetPosition + (textViewWidth + textWidths[mTargetPosition]) / 2;
            int top = mWarnTopMargin;
            // Both right and bottom scale the bitmap width by 0.8, so the destination rectangle is
            // a square.
            int right = (int) (bitmapWarn.getWidth() * 0.8) + left;
            int bottom = (int) (bitmapWarn.getWidth() * 0.8) + mWarnTopMargin;
            Rect rectDest = new Rect(left, top, right, bottom);
            canvas.drawBitmap(bitmapWarn, warnRectSrc, rectDest, mPaint);
        }
    }

    public void recycleWarnIcon() {
        if (bitmapWarn != null) {
            bitmapWarn.recycle();
            // Clearing the reference makes drawWarn decode the resource again if the marker is
            // shown later.
            bitmapWarn = null;
        }
    }

    public void scroll(int position, float offset) {
        // 0-1:position=0 ;1-0:position=0;
        if (offset == 0) {
            for (int i = 0; i < list.size(); i++) {
                if (i == position) {
                    list.get(i).setTextColor(mIndicatorColor);
                } else {
                    list.get(i).setTextColor(COLOR_TEXT_NORMAL);
                }
            }
        }
        if (showIndicator) {
            if (underLineAverage) {
                // The line slides a full tab per page. For example, position 0 with offset 0.5 at
                // width 360 gives 180.
                this.mTranslationX = (float) this.textViewWidth * (((float) position) + offset);
                this.mTabWidth = (int) textViewWidth;
            } else {
                // The centring term uses integer division and the width of the current position's
                // title only, so the line's length changes at the page boundary instead of
                // blending between titles.
                this.mTranslationX = ((float) this.textViewWidth * (((float) position) + offset)) +
                        (float) ((this.textViewWidth - this.textWidths[position] - mTabWidthOffset) / 2);
                this.mTabWidth = textWidths[position] + mTabWidthOffset;
            }
            invalidate();
        }
    }

    public void setParentScrollView(ScrollView mParentScrollView) {
        this.mParentScrollView = mParentScrollView;
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Scroll position plus viewport height equal to the child's height means the ScrollView is
        // at its end. Then the ScrollView and its ancestors are asked not to intercept the current
        // gesture, so it reaches this strip.
        if (mParentScrollView != null && mParentScrollView.getScrollY() + mParentScrollView.getHeight() == mParentScrollView.getChildAt(0).getHeight()){
            mParentScrollView.requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    private void generateTitleView(final ChatCallback callback) {
        if (getChildCount() > 0) {
            // Calling setTitles again replaces the previous tabs and their click listeners.
            removeAllViews();
        }
        int count = mTitles.length;
        // The weight sum equals the count and each tab has weight 1, so the tabs split the width
        // evenly, matching textViewWidth.
        setWeightSum((float) count);
        list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            TextView tv = new TextView(getContext());
            LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT);
            lp.weight = 1.0f;
            list.add(tv);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(COLOR_TEXT_NORMAL);
            if (i == 0) {
                tv.setTextColor(mIndicatorColor);
            }
            tv.setText(mTitles[i]);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            tv.setLayoutParams(lp);
            // 初始化textWidths
            textWidths[i] = (int) tv.getPaint().measureText(mTitles[i]);

            // The index is copied into a final local so the anonymous listener reports the tab it
            // belongs to.
            final int type = i;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (callback != null) {
                        callback.onCallback(null, type);
                    }
                }
            });
            addView(tv);
        }
    }

    public void setTextSize(int size) {
        this.textSize = size;
    }

    public void setShowIndicator(boolean showIndicator) {
        // Takes effect at the next onSizeChanged or scroll call, because those are the only places
        // the line's position and length are recomputed.
        this.showIndicator = showIndicator;
    }

}
