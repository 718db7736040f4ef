/*
 * Sets ShouYeFragment's four @BindView fields from a root view and clears them on unbind. Each
 * findRequired call looks up an id and checks its type; the quoted field name is used in the error
 * it raises.
 */
package com.selnolin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.com.selnolin.view.MyListView;
import com.example.lenovo.weiyi.R;
import com.jude.rollviewpager.RollPagerView;

public class ShouYeFragment_ViewBinding<T extends ShouYeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ShouYeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mLoopViewPager = Utils.findRequiredViewAsType(source, R.id.ic_fragment_home_lunbo, "field 'mLoopViewPager'", RollPagerView.class);
    target.liSyJkzs = Utils.findRequiredViewAsType(source, R.id.li_sy_jkzs, "field 'liSyJkzs'", LinearLayout.class);
    target.mlistSyJkzs = Utils.findRequiredViewAsType(source, R.id.mlist_sy_jkzs, "field 'mlistSyJkzs'", MyListView.class);
    target.viewSy = Utils.findRequiredView(source, R.id.view_sy, "field 'viewSy'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoopViewPager = null;
    target.liSyJkzs = null;
    target.mlistSyJkzs = null;
    target.viewSy = null;

    this.target = null;
  }
}
