/*
 * ButterKnife view binding for TrainListActivity: it fills the list and refresh-layout fields from
 * the source view by id, and unbind clears them again. A second unbind throws, because target is
 * already null.
 */
package com.example.lenovo.weiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TrainListActivity_ViewBinding<T extends TrainListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TrainListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws with the quoted field name if the id is missing or the view is not a RecyclerView.
    target.rlistTrainlist = Utils.findRequiredViewAsType(source, R.id.rlist_trainlist, "field 'rlistTrainlist'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_trainlist, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlistTrainlist = null;
    target.mRefresh = null;

    this.target = null;
  }
}
