/*
 * Copies the question list, refresh layout, two header texts and the target row out of a
 * SeeAllCeShiActivity layout into the activity's fields, and unbind clears them again. Each lookup
 * fails with an exception naming the field if the id is missing or the view has another type.
 */
package com.example.lenovo.weiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.com.selnolin.view.MyListView;

public class SeeAllCeShiActivity_ViewBinding<T extends SeeAllCeShiActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SeeAllCeShiActivity_ViewBinding(T target, View source) {
    this.target = target;

    // MyListView is looked up like the stock widgets, so the view under rlist_seeallcs must be a
    // MyListView or construction fails.
    target.rlistSeeallcs = Utils.findRequiredViewAsType(source, R.id.rlist_seeallcs, "field 'rlistSeeallcs'", MyListView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_seeallcs, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.tvSeeallJjz = Utils.findRequiredViewAsType(source, R.id.tv_seeall_jjz, "field 'tvSeeallJjz'", TextView.class);
    target.tvSeeallTarget = Utils.findRequiredViewAsType(source, R.id.tv_seeall_target, "field 'tvSeeallTarget'", TextView.class);
    target.liMubiao = Utils.findRequiredViewAsType(source, R.id.li_mubiao, "field 'liMubiao'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlistSeeallcs = null;
    target.mRefresh = null;
    target.tvSeeallJjz = null;
    target.tvSeeallTarget = null;
    target.liMubiao = null;

    // Clearing the target makes any later unbind throw at the check above.
    this.target = null;
  }
}
