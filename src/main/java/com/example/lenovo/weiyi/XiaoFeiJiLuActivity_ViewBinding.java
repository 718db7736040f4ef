/*
 * Looks up six views of XiaoFeiJiLuActivity by id, assigns them to its fields, and nulls all six
 * on unbind.
 */
package com.example.lenovo.weiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class XiaoFeiJiLuActivity_ViewBinding<T extends XiaoFeiJiLuActivity> implements Unbinder {
  protected T target;

  @UiThread
  public XiaoFeiJiLuActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.imvLayBack = Utils.findRequiredViewAsType(source, R.id.imv_lay_back, "field 'imvLayBack'", ImageView.class);
    target.tvLayTitle = Utils.findRequiredViewAsType(source, R.id.tv_lay_title, "field 'tvLayTitle'", TextView.class);
    target.tvLayNext = Utils.findRequiredViewAsType(source, R.id.tv_lay_next, "field 'tvLayNext'", TextView.class);
    target.rlistJc = Utils.findRequiredViewAsType(source, R.id.rlist_jc, "field 'rlistJc'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_jc, "field 'mRefresh'", SwipeRefreshLayout.class);
    // pcTitle is declared as a plain View, so it is found with findRequiredView and needs no type
    // argument.
    target.pcTitle = Utils.findRequiredView(source, R.id.view_xqline, "field 'pcTitle'");
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imvLayBack = null;
    target.tvLayTitle = null;
    target.tvLayNext = null;
    target.rlistJc = null;
    target.mRefresh = null;
    target.pcTitle = null;

    // Clearing target makes unbind usable only once and triggers the exception above on a repeat
    // call.
    this.target = null;
  }
}
