/*
 * Assigns VideoListActivity's RecyclerView and SwipeRefreshLayout fields from the source view
 * hierarchy, and clears them again on unbind.
 */
package com.example.lenovo.weiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class VideoListActivity_ViewBinding<T extends VideoListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VideoListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is passed to the lookup so that a missing or wrongly typed view can be
    // reported by field.
    target.rlistVideo = Utils.findRequiredViewAsType(source, R.id.rlist_video, "field 'rlistVideo'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_video, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second call throws, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlistVideo = null;
    target.mRefresh = null;

    this.target = null;
  }
}
