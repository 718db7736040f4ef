/*
 * Assigns KangFuPingDingListActivity's three bound fields by id from a source view, and clears
 * them again. The constructor sets rlistKfpd, mRefresh and viewKfpdLine, with Utils failing when a
 * required view is missing or of the wrong type.
 */
package com.example.lenovo.weiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class KangFuPingDingListActivity_ViewBinding<T extends KangFuPingDingListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public KangFuPingDingListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rlistKfpd = Utils.findRequiredViewAsType(source, R.id.rlist_kfpd, "field 'rlistKfpd'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_kfpd, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.viewKfpdLine = Utils.findRequiredView(source, R.id.view_kfpd_line, "field 'viewKfpdLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target acts as the bound flag: null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlistKfpd = null;
    target.mRefresh = null;
    target.viewKfpdLine = null;

    this.target = null;
  }
}
