/*
 * Connects the two bound fields of JianCeReportListActivity to their views and releases them
 * again. The constructor looks up rlist_jc and refresh_jc under source and casts them to
 * RecyclerView and SwipeRefreshLayout. unbind sets both fields and the stored target to null, and
 * a second call to unbind throws IllegalStateException.
 */
package com.example.lenovo.weiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class JianCeReportListActivity_ViewBinding<T extends JianCeReportListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public JianCeReportListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rlistJc = Utils.findRequiredViewAsType(source, R.id.rlist_jc, "field 'rlistJc'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_jc, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlistJc = null;
    target.mRefresh = null;

    this.target = null;
  }
}
