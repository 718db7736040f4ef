/*
 * Assigns a title text, a list container, a total price text and a pay text from the source view
 * to the activity. The binding attaches no listeners, so unbind only nulls these four fields and
 * its target. A repeated unbind throws IllegalStateException.
 */
package com.example.lenovo.weiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds OrderDetailsActivity's views; unbind clears them so the activity is not held.
 */
public class OrderDetailsActivity_ViewBinding<T extends OrderDetailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OrderDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvOrderdetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_title, "field 'tvOrderdetailTitle'", TextView.class);
    // Every lookup is required: a layout without one of these ids fails here instead of leaving a
    // null field for the activity to trip over later.
    target.liOrderdetailList = Utils.findRequiredViewAsType(source, R.id.li_orderdetail_list, "field 'liOrderdetailList'", LinearLayout.class);
    target.tvOrderAllprice = Utils.findRequiredViewAsType(source, R.id.tv_order_allprice, "field 'tvOrderAllprice'", TextView.class);
    target.tvDetailTopay = Utils.findRequiredViewAsType(source, R.id.tv_detail_topay, "field 'tvDetailTopay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvOrderdetailTitle = null;
    target.liOrderdetailList = null;
    target.tvOrderAllprice = null;
    target.tvDetailTopay = null;

    this.target = null;
  }
}
