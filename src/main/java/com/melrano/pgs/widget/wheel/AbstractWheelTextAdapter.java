/*
 * Produces one view per wheel item, reusing convertView when given, and fills its text view with
 * centered text sized in sp. The item at currentIndex, fixed at construction, gets maxsize and
 * every other item gets minsize. Each TextView it fills is recorded once in a shared list, which
 * callers read through getTestViews and which grows with every newly created view.
 */
package com.melrano.pgs.widget.wheel;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * WheelView 的文字适配器：每项是 itemResource 布局(TEXT_VIEW_ITEM_RESOURCE 时直接用一个 TextView)，
 * 文字显示在 itemTextResource 指定的 TextView 中；构造时的当前项用 maxsize 字号，其他项用 minsize 字号。
 * 创建过的 TextView 都记录在 getTestViews() 中，供调用方在滚动结束后调整字号。
 */
public abstract class AbstractWheelTextAdapter {
    /**
     * 条目直接是一个 TextView
     */
    public static final int TEXT_VIEW_ITEM_RESOURCE = -1;

    protected Context context;
    protected LayoutInflater inflater;
    protected int itemResourceId;
    protected int itemTextResourceId;
    private final int currentIndex;
    private final int maxsize;
    private final int minsize;
    private final ArrayList<View> arrayList = new ArrayList<View>();

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource,
                                       int currentItem, int maxsize, int minsize) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
        this.currentIndex = currentItem;
        this.maxsize = maxsize;
        this.minsize = minsize;
    }

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    /**
     * 第 index 项的 View，convertView 不为 null 时复用
     */
    public View getItem(int index, View convertView, ViewGroup parent) {
        // Out-of-range indexes return null with no view created.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        if (convertView == null) {
            convertView = createView(parent);
        }
        TextView textView = getTextView(convertView);
        if (textView != null) {
            CharSequence text = getItemText(index);
            textView.setText(text == null ? "" : text);
            textView.setGravity(Gravity.CENTER);
            // Compared only with the construction-time index, so scrolling does not change sizes
            // here. With currentIndex 3, item 3 gets maxsize and item 4 gets minsize.
            textView.setTextSize(index == currentIndex ? maxsize : minsize);
            // A linear search on the list keeps a reused TextView from being added twice.
            if (!arrayList.contains(textView)) {
                arrayList.add(textView);
            }
        }
        return convertView;
    }

    public ArrayList<View> getTestViews() {
        return arrayList;
    }

    private View createView(ViewGroup parent) {
        // Both -1 and 0 mean no layout, so a bare single-line TextView is built; its 8dp padding
        // becomes 16 pixels at density 2.0.
        if (itemResourceId == TEXT_VIEW_ITEM_RESOURCE || itemResourceId == 0) {
            TextView textView = new TextView(context);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                    context.getResources().getDisplayMetrics());
            textView.setPadding(0, padding, 0, padding);
            textView.setTextColor(0xFF333333);
            textView.setSingleLine(true);
            return textView;
        }
        return inflater.inflate(itemResourceId, parent, false);
    }

    private TextView getTextView(View view) {
        // Lookup order: the view itself when no text id is set, then the id inside the view, and
        // finally the view itself if it is a TextView. Otherwise null is returned and no text is
        // set.
        if (itemTextResourceId == 0 && view instanceof TextView) {
            return (TextView) view;
        }
        if (itemTextResourceId != 0) {
            View textView = view.findViewById(itemTextResourceId);
            if (textView instanceof TextView) {
                return (TextView) textView;
            }
        }
        return view instanceof TextView ? (TextView) view : null;
    }
}
