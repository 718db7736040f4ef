/*
 * Connects PayServiceActivity's sixteen views, a mix of LinearLayout rows, two ImageViews, two
 * CheckBoxes, an EditText and several TextViews, to the activity's fields. Six of them get a click
 * listener, and all six forward to the activity's single onClick, so the activity must branch on
 * the clicked view. The binding keeps its own references to those six so that unbind, after
 * nulling the activity's fields, can still detach their listeners. The constructor fails with
 * IllegalStateException on any missing id or mismatched widget type, and unbind can run only once.
 */
package com.example.lenovo.weiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds PayServiceActivity's views and click handler; unbind clears them so the activity is
 * not held.
 */
public class PayServiceActivity_ViewBinding<T extends PayServiceActivity> implements Unbinder {
  protected T target;

  /**
   * Views that carry a listener are held here so that unbind can reach them after the activity's
   * copies are nulled.
   */
  private View llServiceView;

  private View ivSelfJianView;

  private View ivSelfJiaView;

  private View llZhifubaoView;

  private View llWeixinView;

  private View tvPayNowView;

  @UiThread
  public PayServiceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_service, "field 'llService' and method 'onClick'");
    target.llService = Utils.castView(view, R.id.ll_service, "field 'llService'", LinearLayout.class);
    llServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_self_jian, "field 'ivSelfJian' and method 'onClick'");
    target.ivSelfJian = Utils.castView(view, R.id.iv_self_jian, "field 'ivSelfJian'", ImageView.class);
    ivSelfJianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvNum lies between the two clickable images in the lookup order and gets no listener;
    // nothing here changes its text.
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_self_jia, "field 'ivSelfJia' and method 'onClick'");
    target.ivSelfJia = Utils.castView(view, R.id.iv_self_jia, "field 'ivSelfJia'", ImageView.class);
    ivSelfJiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llNum = Utils.findRequiredViewAsType(source, R.id.ll_num, "field 'llNum'", LinearLayout.class);
    // The check boxes get no listener here; only the rows llZhifubao and llWeixin are wired to
    // onClick, so any link between a row tap and its box's checked state is left to the activity.
    target.cbCheckZhifubao = Utils.findRequiredViewAsType(source, R.id.cb_check_zhifubao, "field 'cbCheckZhifubao'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_zhifubao, "field 'llZhifubao' and method 'onClick'");
    target.llZhifubao = Utils.castView(view, R.id.ll_zhifubao, "field 'llZhifubao'", LinearLayout.class);
    llZhifubaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cbCheckWeixin = Utils.findRequiredViewAsType(source, R.id.cb_check_weixin, "field 'cbCheckWeixin'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_weixin, "field 'llWeixin' and method 'onClick'");
    target.llWeixin = Utils.castView(view, R.id.ll_weixin, "field 'llWeixin'", LinearLayout.class);
    llWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The text field and its container are bound without listeners; the binding only makes them
    // reachable from the activity.
    target.etTuijianPerson = Utils.findRequiredViewAsType(source, R.id.et_tuijian_person, "field 'etTuijianPerson'", EditText.class);
    target.llTuijianPerson = Utils.findRequiredViewAsType(source, R.id.ll_tuijian_person, "field 'llTuijianPerson'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_pay_now, "field 'tvPayNow' and method 'onClick'");
    target.tvPayNow = Utils.castView(view, R.id.tv_pay_now, "field 'tvPayNow'", TextView.class);
    tvPayNowView = view;
    // The pay action is a TextView rather than a Button; setting an OnClickListener makes a view
    // clickable, so it still receives taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four are looked up last, but order does not matter here because each id is resolved on
    // its own within source.
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.llMoney = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'llMoney'", LinearLayout.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llService = null;
    target.ivSelfJian = null;
    target.tvNum = null;
    target.ivSelfJia = null;
    target.llNum = null;
    target.cbCheckZhifubao = null;
    target.llZhifubao = null;
    target.cbCheckWeixin = null;
    target.llWeixin = null;
    target.etTuijianPerson = null;
    target.llTuijianPerson = null;
    target.tvPayNow = null;
    target.tvTotalMoney = null;
    target.tvMoney = null;
    target.llMoney = null;
    target.tvService = null;

    // Listener removal comes after the field clearing and goes through the binding's six
    // references; each anonymous listener captures the activity, so detaching them stops the views
    // from holding it.
    llServiceView.setOnClickListener(null);
    llServiceView = null;
    ivSelfJianView.setOnClickListener(null);
    ivSelfJianView = null;
    ivSelfJiaView.setOnClickListener(null);
    ivSelfJiaView = null;
    llZhifubaoView.setOnClickListener(null);
    llZhifubaoView = null;
    llWeixinView.setOnClickListener(null);
    llWeixinView = null;
    tvPayNowView.setOnClickListener(null);
    tvPayNowView = null;

    // Clearing target is what makes a second unbind throw.
    this.target = null;
  }
}
