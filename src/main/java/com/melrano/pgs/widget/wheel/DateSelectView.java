/*
 * Builds a horizontal row of three equally wide wheels for year, month and day, each backed by a
 * NumberAdapter that shows the wheel index plus its minimum. A change on the year or month wheel
 * runs updateDays, which replaces the day wheel's adapter with one as long as that month and keeps
 * the chosen day, clamped to the month's end. The getters turn wheel indexes back into calendar
 * values: year is 1900 plus the index, and month and day are the index plus one. getDate joins
 * them as zero-padded text.
 */
package com.melrano.pgs.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import java.util.Calendar;
import java.util.Locale;

/**
 * 日期选择：年、月、日三个滚轮，默认今天。月份从1开始；日的范围随年月变化。
 */
public class DateSelectView extends LinearLayout {
    private static final int MIN_YEAR = 1900;
    private final int maxYear;
    private final WheelView wvYear;
    private final WheelView wvMonth;
    private final WheelView wvDay;

    public DateSelectView(Context context) {
        this(context, null);
    }

    public DateSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        Calendar today = Calendar.getInstance();
        // The upper bound is read once, at construction, so the year wheel holds (current year +
        // 20 - 1900 + 1) entries.
        maxYear = today.get(Calendar.YEAR) + 20;

        wvYear = addWheel(context);
        wvMonth = addWheel(context);
        wvDay = addWheel(context);
        // The day wheel gets no adapter here; the first updateDays call creates it.
        wvYear.setViewAdapter(new NumberAdapter(context, MIN_YEAR, maxYear, "年", "%d"));
        wvMonth.setViewAdapter(new NumberAdapter(context, 1, 12, "月", "%02d"));

        WheelView.OnWheelChangedListener dateChanged = new WheelView.OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateDays();
            }
        };
        // Both listeners are in place before setDefaultDate, so moving the year or month there
        // already rebuilds the days.
        wvYear.addChangingListener(dateChanged);
        wvMonth.addChangingListener(dateChanged);

        // Calendar.MONTH counts from 0, hence the +1 to match setDefaultDate's 1-based month.
        setDefaultDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
    }

    private WheelView addWheel(Context context) {
        WheelView wheel = new WheelView(context);
        wheel.setVisibleItems(5);
        // A width of 0 with weight 1 makes the three wheels share the row equally.
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    // 按当前年月重建日的范围，保留已选的日(超出时取当月最后一天)
    private void updateDays() {
        // On the first call there is no day adapter yet, so the kept day starts at 1.
        int day = wvDay.getViewAdapter() == null ? 1 : wvDay.getCurrentItem() + 1;
        Calendar calendar = Calendar.getInstance();
        // clear() drops the time fields, so only year, month and day 1 are set; getActualMaximum
        // then gives the month's length. For example, February of a leap year gives 29, and a
        // selected 31 becomes 29 through the Math.min below.
        calendar.clear();
        calendar.set(getYear(), getMonth() - 1, 1);
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        wvDay.setViewAdapter(new NumberAdapter(getContext(), 1, maxDay, "日", "%02d"));
        wvDay.setCurrentItem(Math.min(day, maxDay) - 1);
    }

    /**
     * 设置显示的日期，month 从1开始
     */
    public void setDefaultDate(int year, int month, int day) {
        // setCurrentItem clamps out-of-range indexes, so a year before 1900 ends up on 1900.
        wvYear.setCurrentItem(year - MIN_YEAR);
        wvMonth.setCurrentItem(month - 1);
        updateDays();
        // The day is set only after updateDays, so the wheel already has the month's length; a day
        // past the month end is clamped to its last day.
        wvDay.setCurrentItem(day - 1);
    }

    public int getYear() {
        return MIN_YEAR + wvYear.getCurrentItem();
    }

    /**
     * 月份，从1开始
     */
    public int getMonth() {
        return wvMonth.getCurrentItem() + 1;
    }

    public int getDay() {
        return wvDay.getCurrentItem() + 1;
    }

    /**
     * yyyy-MM-dd
     */
    public String getDate() {
        // A fixed locale keeps the formatted digits independent of the device's default locale.
        return String.format(Locale.CHINA, "%04d-%02d-%02d", getYear(), getMonth(), getDay());
    }

    private static class NumberAdapter extends AbstractWheelTextAdapter {
        private final int min;
        private final int max;
        private final String unit;
        private final String format;

        NumberAdapter(Context context, int min, int max, String unit, String format) {
            super(context, TEXT_VIEW_ITEM_RESOURCE, 0, -1, 16, 16);
            this.min = min;
            this.max = max;
            this.unit = unit;
            this.format = format;
        }

        @Override
        public int getItemsCount() {
            // The range is inclusive at both ends, so 1 to 12 gives 12 items.
            return max - min + 1;
        }

        @Override
        protected CharSequence getItemText(int index) {
            // For the month adapter, index 0 gives "01" followed by the unit text.
            return String.format(Locale.CHINA, format, min + index) + unit;
        }
    }
}
