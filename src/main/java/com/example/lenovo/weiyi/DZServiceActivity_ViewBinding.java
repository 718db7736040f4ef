/*
 * Fills DZServiceActivity's rlistService and mRefresh fields from the given root view by ID and
 * sets them back to null on unbind. It keeps the target so that unbind can clear that same object
 * once.
 */
package com.example.lenovo.weiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DZServiceActivity_ViewBinding<T extends DZServiceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DZServiceActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing from the layout or the view is not of the
    // given class.
    target.rlistService = Utils.findRequiredViewAsType(source, R.id.rlist_service, "field 'rlistService'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_service, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlistService = null;
    target.mRefresh = null;

    this.target = null;
  }
}
