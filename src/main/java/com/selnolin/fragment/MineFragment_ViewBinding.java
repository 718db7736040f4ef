/*
 * Wires MineFragment's views and its shared click handler. Three info views and tvView get fields
 * only. Seven clickable views get both a target field and a saved private copy. Three more rows
 * get only a listener and a private copy. Each of the ten listeners forwards to
 * target.onClick(View) through a debouncing listener. unbind nulls the eleven target fields,
 * detaches all ten listeners and drops target; a second call throws IllegalStateException.
 */
package com.selnolin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.com.selnolin.view.CircleImageView;
import com.example.lenovo.weiyi.R;

/**
 * Binds MineFragment's views and click handler; unbind clears them so the fragment is not held.
 */
public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * Null after unbind; the guard in unbind relies on that.
   */
  protected T target;

  /**
   * Each saved view lets unbind detach its listener once the matching target field, if any, is
   * null.
   */
  private View ivQiandaoView;

  private View llSetView;

  private View llXiaofeiJiluView;

  private View llPersonalDateView;

  private View llMyErweimaView;

  private View llTuijianShareView;

  private View llGoumaiFuwuView;

  /**
   * For these last three rows the saved copies are the only references kept, since the fragment
   * has no field for them.
   */
  private View llYijianFankuiView;

  private View llMyServiceView;

  private View llMyCollectionView;

  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Cast to CircleImageView; a different view type under iv_touxiang makes binding fail with
    // this field name.
    target.ivTouxiang = Utils.findRequiredViewAsType(source, R.id.iv_touxiang, "field 'ivTouxiang'", CircleImageView.class);
    target.tvNicehng = Utils.findRequiredViewAsType(source, R.id.tv_nicehng, "field 'tvNicehng'", TextView.class);
    target.tvPerJf = Utils.findRequiredViewAsType(source, R.id.tv_per_jf, "field 'tvPerJf'", TextView.class);
    // Found once, then both cast into the field and used for the listener, so field and listener
    // refer to the same view.
    view = Utils.findRequiredView(source, R.id.iv_qiandao, "field 'ivQiandao' and method 'onClick'");
    target.ivQiandao = Utils.castView(view, R.id.iv_qiandao, "field 'ivQiandao'", ImageView.class);
    ivQiandaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Stored as a plain View with no cast and no listener.
    target.tvView = Utils.findRequiredView(source, R.id.tv_view, "field 'tvView'");
    view = Utils.findRequiredView(source, R.id.ll_set, "field 'llSet' and method 'onClick'");
    target.llSet = Utils.castView(view, R.id.ll_set, "field 'llSet'", LinearLayout.class);
    llSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xiaofei_jilu, "field 'llXiaofeiJilu' and method 'onClick'");
    target.llXiaofeiJilu = Utils.castView(view, R.id.ll_xiaofei_jilu, "field 'llXiaofeiJilu'", LinearLayout.class);
    llXiaofeiJiluView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_personal_date, "field 'llPersonalDate' and method 'onClick'");
    target.llPersonalDate = Utils.castView(view, R.id.ll_personal_date, "field 'llPersonalDate'", LinearLayout.class);
    llPersonalDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_erweima, "field 'llMyErweima' and method 'onClick'");
    target.llMyErweima = Utils.castView(view, R.id.ll_my_erweima, "field 'llMyErweima'", LinearLayout.class);
    llMyErweimaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tuijian_share, "field 'llTuijianShare' and method 'onClick'");
    target.llTuijianShare = Utils.castView(view, R.id.ll_tuijian_share, "field 'llTuijianShare'", LinearLayout.class);
    llTuijianShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_goumai_fuwu, "field 'llGoumaiFuwu' and method 'onClick'");
    target.llGoumaiFuwu = Utils.castView(view, R.id.ll_goumai_fuwu, "field 'llGoumaiFuwu'", LinearLayout.class);
    llGoumaiFuwuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The description names only the method, because this view is bound to no field.
    view = Utils.findRequiredView(source, R.id.ll_yijian_fankui, "method 'onClick'");
    llYijianFankuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners share one handler, which receives the clicked view to tell them apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_service, "method 'onClick'");
    llMyServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_collection, "method 'onClick'");
    llMyCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only views that have target fields are nulled here; the three field-less rows are handled
    // below.
    target.ivTouxiang = null;
    target.tvNicehng = null;
    target.tvPerJf = null;
    target.ivQiandao = null;
    target.tvView = null;
    target.llSet = null;
    target.llXiaofeiJilu = null;
    target.llPersonalDate = null;
    target.llMyErweima = null;
    target.llTuijianShare = null;
    target.llGoumaiFuwu = null;

    ivQiandaoView.setOnClickListener(null);
    ivQiandaoView = null;
    llSetView.setOnClickListener(null);
    llSetView = null;
    llXiaofeiJiluView.setOnClickListener(null);
    llXiaofeiJiluView = null;
    llPersonalDateView.setOnClickListener(null);
    llPersonalDateView = null;
    llMyErweimaView.setOnClickListener(null);
    llMyErweimaView = null;
    llTuijianShareView.setOnClickListener(null);
    llTuijianShareView = null;
    llGoumaiFuwuView.setOnClickListener(null);
    llGoumaiFuwuView = null;
    // These three views are reachable here only through the saved private copies.
    llYijianFankuiView.setOnClickListener(null);
    llYijianFankuiView = null;
    llMyServiceView.setOnClickListener(null);
    llMyServiceView = null;
    llMyCollectionView.setOnClickListener(null);
    llMyCollectionView = null;

    // Cleared last so any further unbind hits the guard above.
    this.target = null;
  }
}
