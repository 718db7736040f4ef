/*
 * Binds ServiceFragment's SwipeRefreshLayout and RecyclerView from source, each failing if its id
 * is missing or holds another type. There are no listeners, so unbind only nulls the two fields
 * and the held target, throwing IllegalStateException on a second call.
 */
package com.selnolin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lenovo.weiyi.R;

/**
 * Binds ServiceFragment's views; unbind clears them so the fragment is not held.
 */
public class ServiceFragment_ViewBinding<T extends ServiceFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ServiceFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The field is mRefresh, but the id is refresh_service; the description string reports the
    // field name.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_service, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.rlistService = Utils.findRequiredViewAsType(source, R.id.rlist_service, "field 'rlistService'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRefresh = null;
    target.rlistService = null;

    this.target = null;
  }
}
