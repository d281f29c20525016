/*
 * Draws a count badge over another view. bindTarget swaps the target in its parent for a
 * FrameLayout that holds the target and then this view, so the badge is drawn on top and sized
 * like the target. The setters store sizes, gravity, offsets and the shadow setting, then
 * invalidate. onDraw turns these values into a rounded rectangle with centered text, placed by
 * gravity inside this view's bounds. Each setter returns the badge, so calls can be chained.
 */
package com.melrano.pgs.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.melrano.pgs.interfaces.Badge;

/**
 * 数字角标：bindTarget 把目标 View 换成一个容器，容器里是目标 View 和盖在上面的角标。
 * 角标按 gravity 和偏移画在目标区域内，数量小于等于0时不画。
 */
public class QBadgeView extends View implements Badge {
    /**
     * Fill paint for the badge shape; setShowShadow switches its shadow layer on and off.
     */
    private final Paint mBadgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBadgeRect = new RectF();
    private int mBadgeNumber;
    private int mBadgeGravity = Gravity.END | Gravity.TOP;
    private float mBadgePadding;
    private float mGravityOffsetX;
    private float mGravityOffsetY;
    private boolean mShowShadow = true;

    public QBadgeView(Context context) {
        super(context);
        mBadgePaint.setColor(Color.parseColor("#E84E40"));
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                context.getResources().getDisplayMetrics()));
        // Default padding and offsets are converted from dp here; the setters later replace them,
        // in pixels or dp depending on their flag.
        mBadgePadding = dp(5);
        mGravityOffsetX = dp(1);
        mGravityOffsetY = dp(1);
        // Not clickable, so touches that land on this full-size overlay are not consumed and reach
        // the target beneath it.
        setClickable(false);
        setFocusable(false);
        // Applies the default shadow layer to mBadgePaint; the field initialiser for mShowShadow
        // alone does not set it.
        setShowShadow(true);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * 绑定到目标 View，返回自身
     */
    public Badge bindTarget(View targetView) {
        // Detaching first lets the same badge be moved to a new target, since a view can have only
        // one parent.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // With a null target, or a target without a ViewGroup parent, nothing is wrapped and the
        // badge is returned detached.
        if (targetView != null && targetView.getParent() instanceof ViewGroup) {
            ViewGroup targetParent = (ViewGroup) targetView.getParent();
            // The container takes the target's index and layout params, so it occupies the
            // target's slot in the parent, and the target fills the container.
            int index = targetParent.indexOfChild(targetView);
            ViewGroup.LayoutParams targetParams = targetView.getLayoutParams();
            targetParent.removeView(targetView);
            FrameLayout container = new FrameLayout(getContext());
            container.addView(targetView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // Added after the target, so it is drawn above it.
            container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            targetParent.addView(container, index, targetParams);
        }
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        // Each setter stores its value and invalidates, so the next onDraw uses it.
        mBadgeNumber = badgeNum;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        mBadgeGravity = gravity;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgePadding(float padding, boolean isDpValue) {
        mBadgePadding = isDpValue ? dp(padding) : padding;
        invalidate();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        mGravityOffsetX = isDpValue ? dp(offsetX) : offsetX;
        mGravityOffsetY = isDpValue ? dp(offsetY) : offsetY;
        invalidate();
        return this;
    }

    @Override
    public Badge setShowShadow(boolean showShadow) {
        mShowShadow = showShadow;
        if (showShadow) {
            // Shadow blur radius and x/y offset are each 1dp.
            mBadgePaint.setShadowLayer(dp(1), dp(1), dp(1), Color.parseColor("#33000000"));
        } else {
            mBadgePaint.clearShadowLayer();
        }
        invalidate();
        return this;
    }

    /**
     * 与目标 View 同尺寸（目标是容器的第一个子 View），不向外撑大容器
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Inside the container the target is child 0 and is measured before this view, so the
        // badge copies its size instead of growing the container through MATCH_PARENT. An exact
        // height spec, or being child 0, falls back to the default measure.
        if (getParent() instanceof ViewGroup && ((ViewGroup) getParent()).getChildAt(0) != this
                && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            View target = ((ViewGroup) getParent()).getChildAt(0);
            setMeasuredDimension(target.getMeasuredWidth(), target.getMeasuredHeight());
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private String getBadgeText() {
        // Counts above 99 are capped; for example, 100 or 250 shows as "99+".
        return mBadgeNumber > 99 ? "99+" : String.valueOf(mBadgeNumber);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Zero or negative counts draw nothing, which hides the badge without removing it.
        if (mBadgeNumber <= 0) {
            return;
        }
        String text = getBadgeText();
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        // Height is the text line height plus one padding, and width is at least the height, so
        // one digit gives a circle and longer text a pill. For example, with textHeight 13 and
        // padding 5 the height is 18, and "7" measuring 6 gives 16, raised to 18.
        float height = textHeight + mBadgePadding;
        float width = Math.max(height, mTextPaint.measureText(text) + mBadgePadding * 2);

        // START and END are resolved against the layout direction into LEFT or RIGHT. Any other
        // horizontal value, including RIGHT or none, lands on the right edge.
        int horizontal = Gravity.getAbsoluteGravity(mBadgeGravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        int vertical = mBadgeGravity & Gravity.VERTICAL_GRAVITY_MASK;
        float left;
        if (horizontal == Gravity.LEFT) {
            // LEFT and RIGHT offsets push the badge inward from the edge, while for center the
            // offset shifts it to the right.
            left = mGravityOffsetX;
        } else if (horizontal == Gravity.CENTER_HORIZONTAL) {
            left = (getWidth() - width) / 2f + mGravityOffsetX;
        } else {
            left = getWidth() - width - mGravityOffsetX;
        }
        float top;
        // TOP or no vertical bits fall through to the top edge. A BOTTOM offset pushes the badge
        // upward, and for center the offset shifts it down.
        if (vertical == Gravity.BOTTOM) {
            top = getHeight() - height - mGravityOffsetY;
        } else if (vertical == Gravity.CENTER_VERTICAL) {
            top = (getHeight() - height) / 2f + mGravityOffsetY;
        } else {
            top = mGravityOffsetY;
        }
        mBadgeRect.set(left, top, left + width, top + height);
        // A corner radius of half the height gives fully rounded ends.
        canvas.drawRoundRect(mBadgeRect, height / 2f, height / 2f, mBadgePaint);
        // Ascent is negative, so subtracting half of ascent plus descent moves the baseline down
        // and centers the glyphs vertically in the rect.
        canvas.drawText(text, mBadgeRect.centerX(), mBadgeRect.centerY() - (fm.ascent + fm.descent) / 2f, mTextPaint);
    }
}
