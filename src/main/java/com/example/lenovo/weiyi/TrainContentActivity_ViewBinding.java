/*
 * ButterKnife view binding for TrainContentActivity: the constructor fills each @BindView field by
 * looking up its id in the inflated source view, and unbind sets them all back to null.
 * findRequiredViewAsType fails with the quoted field name when a view is missing or has another
 * type.
 */
package com.example.lenovo.weiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jcvideoplayer_lib.JCVideoPlayerStandard;

public class TrainContentActivity_ViewBinding<T extends TrainContentActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; its being null is how a second unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public TrainContentActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup casts to the field's declared type, so a layout change that swaps a view's class
    // fails here rather than later.
    target.jcVideoPlayerStandard = Utils.findRequiredViewAsType(source, R.id.videoplayer_traincontent, "field 'jcVideoPlayerStandard'", JCVideoPlayerStandard.class);
    target.tvTraincontentTitle = Utils.findRequiredViewAsType(source, R.id.tv_traincontent_title, "field 'tvTraincontentTitle'", TextView.class);
    target.imvRadioPic = Utils.findRequiredViewAsType(source, R.id.imv_radio_pic, "field 'imvRadioPic'", ImageView.class);
    target.imvRadioPlay = Utils.findRequiredViewAsType(source, R.id.imv_radio_play, "field 'imvRadioPlay'", ImageView.class);
    target.tvTraincBz = Utils.findRequiredViewAsType(source, R.id.tv_trainc_bz, "field 'tvTraincBz'", TextView.class);
    target.musicProgress = Utils.findRequiredViewAsType(source, R.id.music_progress, "field 'musicProgress'", SeekBar.class);
    target.imvItemcPic = Utils.findRequiredViewAsType(source, R.id.imv_itemc_pic, "field 'imvItemcPic'", ImageView.class);
    target.tvItemcContent = Utils.findRequiredViewAsType(source, R.id.tv_itemc_content, "field 'tvItemcContent'", TextView.class);
    target.activityTrainContent = Utils.findRequiredViewAsType(source, R.id.activity_train_content, "field 'activityTrainContent'", LinearLayout.class);
    target.liTrainMusic = Utils.findRequiredViewAsType(source, R.id.li_train_music, "field 'liTrainMusic'", LinearLayout.class);
    target.liTrainXj = Utils.findRequiredViewAsType(source, R.id.li_train_xj, "field 'liTrainXj'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently, because the first one already dropped
    // the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every field means the activity holds no references to views after unbind.
    target.jcVideoPlayerStandard = null;
    target.tvTraincontentTitle = null;
    target.imvRadioPic = null;
    target.imvRadioPlay = null;
    target.tvTraincBz = null;
    target.musicProgress = null;
    target.imvItemcPic = null;
    target.tvItemcContent = null;
    target.activityTrainContent = null;
    target.liTrainMusic = null;
    target.liTrainXj = null;

    this.target = null;
  }
}
