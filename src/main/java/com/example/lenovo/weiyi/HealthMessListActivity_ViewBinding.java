/*
 * Binds HealthMessListActivity's RecyclerView and SwipeRefreshLayout by id and adds no click
 * handlers. unbind nulls both fields and the target, and a second call throws
 * IllegalStateException. li_health_null is not bound here, because the activity looks it up itself
 * in init.
 */
package com.example.lenovo.weiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HealthMessListActivity_ViewBinding<T extends HealthMessListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HealthMessListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rlistHealth = Utils.findRequiredViewAsType(source, R.id.rlist_health, "field 'rlistHealth'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_health, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks bindings that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlistHealth = null;
    target.mRefresh = null;

    this.target = null;
  }
}
