/*
 * Fills MainActivity's three radio buttons, their NestRadioGroup, a divider view and the fragment
 * container from the given root view. No click listeners are set, so the binding keeps no views of
 * its own and unbind only nulls the six fields and its target. A second unbind throws
 * IllegalStateException.
 */
package com.example.lenovo.weiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.com.selnolin.view.NestRadioGroup;

/**
 * Binds MainActivity's views; unbind clears them so the activity is not held.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rbSy = Utils.findRequiredViewAsType(source, R.id.rb_sy, "field 'rbSy'", RadioButton.class);
    target.rbZd = Utils.findRequiredViewAsType(source, R.id.rb_zd, "field 'rbZd'", RadioButton.class);
    target.rbWode = Utils.findRequiredViewAsType(source, R.id.rb_wode, "field 'rbWode'", RadioButton.class);
    // NestRadioGroup is a custom type; the cast throws IllegalStateException if the layout uses a
    // different class at this id.
    target.rgMainCheck = Utils.findRequiredViewAsType(source, R.id.rg_main_check, "field 'rgMainCheck'", NestRadioGroup.class);
    // viewMainLine is fetched without a cast, so its widget type is never checked.
    target.viewMainLine = Utils.findRequiredView(source, R.id.view_main_line, "field 'viewMainLine'");
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rbSy = null;
    target.rbZd = null;
    target.rbWode = null;
    target.rgMainCheck = null;
    target.viewMainLine = null;
    target.fragmentContainer = null;

    this.target = null;
  }
}
