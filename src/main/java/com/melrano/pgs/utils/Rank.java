/*
 * Styles a sort label for ascending, descending or default order, and keeps a current order in
 * mRankType for callers.
 */
package com.melrano.pgs.utils;

import android.content.Context;
import android.widget.TextView;

import com.melrano.pgs.R;

public class Rank {

    /**
     * Starts at DEFAULT; doRank neither reads nor updates it.
     */
    RankType mRankType = RankType.DEFAULT;
    /**
     * Styles from the type argument, not mRankType; a null context or view returns unchanged, and
     * a null type throws when the switch reads it.
     */
    public void doRank(Context context, TextView tvRank, RankType type) {
        if (context == null || tvRank == null) {
            return;
        }
        switch (type) {
            case ASC:
                tvRank.setTextColor(context.getResources().getColor(R.color.red_e43d3d));
                tvRank.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.rank_by_asc), null);
                break;
            case DESC:
                tvRank.setTextColor(context.getResources().getColor(R.color.red_e43d3d));
                tvRank.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.rank_by_des), null);
                break;
            case DEFAULT:
                tvRank.setTextColor(context.getResources().getColor(R.color.text_grey_666666));
                tvRank.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.rank_by_default), null);
                break;
        }
    }

    public RankType getRankType() {
        return mRankType;
    }

    public void setRankType(RankType mRankType) {
        this.mRankType = mRankType;
    }


    /**
     * 排序类型
     */
    public enum RankType {
        DEFAULT, ASC, DESC
    }
    /**
     * Lowercase strings named like the enum's ASC and DESC constants.
     */
    public  static final String ASC = "asc";
    public static final String DESC = "desc";
}
