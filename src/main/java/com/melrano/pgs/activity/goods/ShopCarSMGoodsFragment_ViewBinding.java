/*
 * Copies views from a fragment's layout onto fields of the target, and sends clicks from six views
 * to the target's single onClick method, then reverses both in unbind. The constructor looks each
 * view up by id in the source root view and casts it to its expected type. For each clickable
 * view, the binding keeps its own reference so that unbind can detach the listener later. unbind
 * may run only once; a second call throws because target is already null.
 */
package com.melrano.pgs.activity.goods;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrano.pgs.R;
import com.melrano.pgs.widget.refresh.LoadMoreListView;

public class ShopCarSMGoodsFragment_ViewBinding<T extends ShopCarSMGoodsFragment> implements Unbinder {
  /**
   * Cleared to null at the end of unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each view* field is kept only so unbind can remove that view's click listener.
   */
  private View viewLinRight;

  private View viewIvToListTop;

  private View viewCbAllSelected;

  private View viewTvRemark;

  private View viewBtSubmit;

  /**
   * lin_left has no field on the target, so this is the only reference to it that unbind can use.
   */
  private View viewLinLeft;

  /**
   * source is the inflated root; Butter Knife's findRequired* helpers fail when an id is missing,
   * and the quoted description names the field and method in that error.
   */
  public ShopCarSMGoodsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.imvLeft = Utils.findRequiredViewAsType(source, R.id.imv_left, "field 'imvLeft'", ImageView.class);
    target.ivRightBottom = Utils.findRequiredViewAsType(source, R.id.iv_right_bottom, "field 'ivRightBottom'", ImageView.class);
    // The view is looked up once and then cast, so the same object becomes both the target field
    // and the click source.
    view = Utils.findRequiredView(source, R.id.lin_right, "field 'linRight' and method 'onClick'");
    target.linRight = Utils.castView(view, R.id.lin_right, "field 'linRight'", LinearLayout.class);
    viewLinRight = view;
    // Butter Knife's debouncing listener ignores further clicks until the re-enable step it posts
    // to the main thread has run, so a rapid double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners call the same target.onClick, so the target must tell the views apart
        // by v's id.
        target.onClick(v);
      }
    });
    target.imvRight = Utils.findRequiredViewAsType(source, R.id.imv_right, "field 'imvRight'", ImageView.class);
    target.lvRefresh = Utils.findRequiredViewAsType(source, R.id.lv_refresh, "field 'lvRefresh'", LoadMoreListView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_to_list_top, "field 'ivToListTop' and method 'onClick'");
    target.ivToListTop = Utils.castView(view, R.id.iv_to_list_top, "field 'ivToListTop'", ImageView.class);
    viewIvToListTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_all_selected, "field 'cbAllSelected' and method 'onClick'");
    target.cbAllSelected = Utils.castView(view, R.id.cb_all_selected, "field 'cbAllSelected'", CheckBox.class);
    viewCbAllSelected = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvSelectedCount = Utils.findRequiredViewAsType(source, R.id.tv_selected_count, "field 'tvSelectedCount'", TextView.class);
    target.tvShouldPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_should_pay_money, "field 'tvShouldPayMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_remark, "field 'tvRemark' and method 'onClick'");
    target.tvRemark = Utils.castView(view, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    viewTvRemark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onClick'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
    viewBtSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only the click method is bound here; no target field is set for lin_left.
    view = Utils.findRequiredView(source, R.id.lin_left, "method 'onClick'");
    viewLinLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    // Nulling the fields lets the views be collected while the target object lives on.
    target.imvLeft = null;
    target.ivRightBottom = null;
    target.linRight = null;
    target.imvRight = null;
    target.lvRefresh = null;
    target.swipeRefreshLayout = null;
    target.ivToListTop = null;
    target.cbAllSelected = null;
    target.tvSelectedCount = null;
    target.tvShouldPayMoney = null;
    target.tvRemark = null;
    target.btSubmit = null;

    // The anonymous listeners capture target, so removing them breaks the views' references back
    // to it.
    viewLinRight.setOnClickListener(null);
    viewLinRight = null;
    viewIvToListTop.setOnClickListener(null);
    viewIvToListTop = null;
    viewCbAllSelected.setOnClickListener(null);
    viewCbAllSelected = null;
    viewTvRemark.setOnClickListener(null);
    viewTvRemark = null;
    viewBtSubmit.setOnClickListener(null);
    viewBtSubmit = null;
    viewLinLeft.setOnClickListener(null);
    viewLinLeft = null;

    this.target = null;
  }
}
