/*
 * Binds the views of a KangFuFragment layout to the fragment's fields and clears them on unbind.
 * The constructor finds each id inside source and writes the view into the target. unbind nulls
 * the same six fields and the target, and throws if called a second time.
 */
package com.selnolin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.com.selnolin.view.ImageCycleView;
import com.example.lenovo.weiyi.R;

public class KangFuFragment_ViewBinding<T extends KangFuFragment> implements Unbinder {
  protected T target;

  @UiThread
  public KangFuFragment_ViewBinding(T target, View source) {
    this.target = target;

    // LunBo is cast to the app's own ImageCycleView, so the view with this id in the layout must
    // be that class.
    target.LunBo = Utils.findRequiredViewAsType(source, R.id.ic_fragment_kf_lunbo, "field 'LunBo'", ImageCycleView.class);
    target.liKfzdStart = Utils.findRequiredViewAsType(source, R.id.li_kfzd_start, "field 'liKfzdStart'", LinearLayout.class);
    target.liKfzdMusic = Utils.findRequiredViewAsType(source, R.id.li_kfzd_music, "field 'liKfzdMusic'", LinearLayout.class);
    target.liKfzdZixun = Utils.findRequiredViewAsType(source, R.id.li_kfzd_zixun, "field 'liKfzdZixun'", LinearLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.rl_sy_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    // pcTitle uses the untyped lookup, so it stays a plain View with no cast. It is still required
    // and throws when the id is absent.
    target.pcTitle = Utils.findRequiredView(source, R.id.pc_title, "field 'pcTitle'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.LunBo = null;
    target.liKfzdStart = null;
    target.liKfzdMusic = null;
    target.liKfzdZixun = null;
    target.mRefresh = null;
    target.pcTitle = null;

    this.target = null;
  }
}
