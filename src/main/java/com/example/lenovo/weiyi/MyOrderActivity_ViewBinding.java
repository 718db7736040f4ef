/*
 * Connects MyOrderActivity's three radio buttons, its order list and its refresh layout to the
 * inflated views, and releases them again. The constructor looks up each id in source. It fails
 * with an exception naming the field if a view is missing or of another type. unbind nulls the
 * same five fields and then the target, so a second unbind throws IllegalStateException.
 */
package com.example.lenovo.weiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyOrderActivity_ViewBinding<T extends MyOrderActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyOrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rbOrderAll = Utils.findRequiredViewAsType(source, R.id.rb_order_all, "field 'rbOrderAll'", RadioButton.class);
    target.rbOrderNopay = Utils.findRequiredViewAsType(source, R.id.rb_order_nopay, "field 'rbOrderNopay'", RadioButton.class);
    target.rbOrderPayed = Utils.findRequiredViewAsType(source, R.id.rb_order_payed, "field 'rbOrderPayed'", RadioButton.class);
    target.rlistMyorder = Utils.findRequiredViewAsType(source, R.id.rlist_myorder, "field 'rlistMyorder'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_myorder, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rbOrderAll = null;
    target.rbOrderNopay = null;
    target.rbOrderPayed = null;
    target.rlistMyorder = null;
    target.mRefresh = null;

    // Cleared after the fields, so the null check above catches any repeated call.
    this.target = null;
  }
}
