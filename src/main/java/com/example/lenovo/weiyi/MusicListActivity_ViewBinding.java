/*
 * Connects MusicListActivity's three annotated view fields to its layout. The constructor looks up
 * each id in source and assigns the view to target. unbind resets the fields to null and clears
 * target, so a second unbind throws IllegalStateException. Views not bound here, such as
 * li_music_null, are looked up by the activity itself.
 */
package com.example.lenovo.weiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MusicListActivity_ViewBinding<T extends MusicListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MusicListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rlistMusic = Utils.findRequiredViewAsType(source, R.id.rlist_music, "field 'rlistMusic'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_music, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.musicProgressa = Utils.findRequiredViewAsType(source, R.id.music_progressa, "field 'musicProgressa'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlistMusic = null;
    target.mRefresh = null;
    target.musicProgressa = null;

    this.target = null;
  }
}
