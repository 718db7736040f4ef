/*
 * Binds each view field of StartTrainActivity to the view with the matching id inside a source
 * view, and clears those fields again on unbind. Each lookup goes through findRequiredViewAsType,
 * which receives the field's description string for reporting a view that is missing or of the
 * wrong type.
 */
package com.example.lenovo.weiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class StartTrainActivity_ViewBinding<T extends StartTrainActivity> implements Unbinder {
  protected T target;

  /**
   * Assigns all ten fields at construction time, so they are set before any activity code that
   * uses them runs.
   */
  @UiThread
  public StartTrainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlist_jc, "field 'mRecyclerView'", RecyclerView.class);
    target.imvShowbig = Utils.findRequiredViewAsType(source, R.id.imv_showbig, "field 'imvShowbig'", ImageView.class);
    target.tvTrainContent = Utils.findRequiredViewAsType(source, R.id.tv_train_content, "field 'tvTrainContent'", TextView.class);
    target.tvRadioNowtime = Utils.findRequiredViewAsType(source, R.id.tv_radio_nowtime, "field 'tvRadioNowtime'", TextView.class);
    target.musicProgress = Utils.findRequiredViewAsType(source, R.id.music_progress, "field 'musicProgress'", SeekBar.class);
    target.tvRadioAlltime = Utils.findRequiredViewAsType(source, R.id.tv_radio_alltime, "field 'tvRadioAlltime'", TextView.class);
    target.btStoptrain = Utils.findRequiredViewAsType(source, R.id.bt_stoptrain, "field 'btStoptrain'", Button.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_jc, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.imvPlaymusic = Utils.findRequiredViewAsType(source, R.id.imv_playmusic, "field 'imvPlaymusic'", ImageView.class);
    target.liStartVideo = Utils.findRequiredViewAsType(source, R.id.li_start_video, "field 'liStartVideo'", LinearLayout.class);
  }

  /**
   * Sets every bound field back to null and drops the target reference.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds the target already null and throws, so unbind can succeed only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.imvShowbig = null;
    target.tvTrainContent = null;
    target.tvRadioNowtime = null;
    target.musicProgress = null;
    target.tvRadioAlltime = null;
    target.btStoptrain = null;
    target.mRefresh = null;
    target.imvPlaymusic = null;
    target.liStartVideo = null;

    this.target = null;
  }
}
