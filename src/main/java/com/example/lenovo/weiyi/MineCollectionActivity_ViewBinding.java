/*
 * Connects MineCollectionActivity's annotated view fields to its layout. The constructor looks up
 * each id in source and assigns the view to the matching field of target, and unbind sets every
 * one of them back to null. ButterKnife.bind(this) in the activity's onCreate finds this class by
 * name, so the fields are usable only after that call.
 */
package com.example.lenovo.weiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MineCollectionActivity_ViewBinding<T extends MineCollectionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MineCollectionActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field description goes into the error Utils reports when the id is absent from
    // source or the view has another type.
    target.rbHealthy = Utils.findRequiredViewAsType(source, R.id.rb_healthy, "field 'rbHealthy'", RadioButton.class);
    target.rbLuntan = Utils.findRequiredViewAsType(source, R.id.rb_luntan, "field 'rbLuntan'", RadioButton.class);
    target.rbColection = Utils.findRequiredViewAsType(source, R.id.rb_colection, "field 'rbColection'", RadioGroup.class);
    target.rvCollection = Utils.findRequiredViewAsType(source, R.id.rv_collection, "field 'rvCollection'", RecyclerView.class);
    target.tvCollectionNull = Utils.findRequiredViewAsType(source, R.id.tv_collection_null, "field 'tvCollectionNull'", TextView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.rl_colection, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.rvLt = Utils.findRequiredViewAsType(source, R.id.rv_lt, "field 'rvLt'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rbHealthy = null;
    target.rbLuntan = null;
    target.rbColection = null;
    target.rvCollection = null;
    target.tvCollectionNull = null;
    target.mRefresh = null;
    target.rvLt = null;

    this.target = null;
  }
}
