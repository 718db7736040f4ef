/*
 * Binds the list and refresh views of NotoceListActivity from a root view and clears them again on
 * unbind. Unbind may be called once; a second call throws IllegalStateException because the target
 * is already null.
 */
package com.example.lenovo.weiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NotoceListActivity_ViewBinding<T extends NotoceListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NotoceListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with a message naming the field if the id is missing or the view has the wrong type.
    target.rlistNoticelist = Utils.findRequiredViewAsType(source, R.id.rlist_noticelist, "field 'rlistNoticelist'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_noticelist, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlistNoticelist = null;
    target.mRefresh = null;

    // Dropping the target marks the binding as cleared, so a later unbind call is rejected.
    this.target = null;
  }
}
