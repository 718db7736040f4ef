/*
 * Wires the settings screen's views into a SettingActivity. The constructor looks up each required
 * view in source and stores it in the target's field. For the six clickable views it also keeps
 * the view in a private field and installs a debouncing listener that forwards to
 * target.onClick(View). unbind may run once: it nulls the target's fields, detaches the listeners
 * through the saved views and drops target, and a second call throws IllegalStateException.
 */
package com.example.lenovo.weiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds SettingActivity's views and click handler; unbind clears them so the activity is not held.
 */
public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  protected T target;

  /**
   * Private copies of the clickable views let unbind remove listeners after the target's fields
   * have been nulled.
   */
  private View llChangePswView;

  private View llYijianFankuiView;

  private View llBanbenUpdateView;

  private View llAboutUsView;

  private View llYinsiTiaokuanView;

  private View btnLogoutView;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source; the description string names the
    // field and the method in that failure message.
    view = Utils.findRequiredView(source, R.id.ll_change_psw, "field 'llChangePsw' and method 'onClick'");
    // castView checks the found view against LinearLayout and reports the same field name when the
    // type differs.
    target.llChangePsw = Utils.castView(view, R.id.ll_change_psw, "field 'llChangePsw'", LinearLayout.class);
    llChangePswView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before doClick is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so the one onClick handler can tell the six sources apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yijian_fankui, "field 'llYijianFankui' and method 'onClick'");
    target.llYijianFankui = Utils.castView(view, R.id.ll_yijian_fankui, "field 'llYijianFankui'", LinearLayout.class);
    llYijianFankuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_banben_update, "field 'llBanbenUpdate' and method 'onClick'");
    target.llBanbenUpdate = Utils.castView(view, R.id.ll_banben_update, "field 'llBanbenUpdate'", LinearLayout.class);
    llBanbenUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_us, "field 'llAboutUs' and method 'onClick'");
    target.llAboutUs = Utils.castView(view, R.id.ll_about_us, "field 'llAboutUs'", LinearLayout.class);
    llAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yinsi_tiaokuan, "field 'llYinsiTiaokuan' and method 'onClick'");
    target.llYinsiTiaokuan = Utils.castView(view, R.id.ll_yinsi_tiaokuan, "field 'llYinsiTiaokuan'", LinearLayout.class);
    llYinsiTiaokuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onClick'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", Button.class);
    btnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // pc_title is stored as a plain View; neither it nor tvVersion gets a listener, so no private
    // copy is kept.
    target.pc_title = Utils.findRequiredView(source, R.id.pc_title, "field 'pc_title'");
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since every field below is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llChangePsw = null;
    target.llYijianFankui = null;
    target.llBanbenUpdate = null;
    target.llAboutUs = null;
    target.llYinsiTiaokuan = null;
    target.btnLogout = null;
    target.pc_title = null;
    target.tvVersion = null;

    // Listeners are removed through the saved views because the target's own fields were cleared
    // just above.
    llChangePswView.setOnClickListener(null);
    llChangePswView = null;
    llYijianFankuiView.setOnClickListener(null);
    llYijianFankuiView = null;
    llBanbenUpdateView.setOnClickListener(null);
    llBanbenUpdateView = null;
    llAboutUsView.setOnClickListener(null);
    llAboutUsView = null;
    llYinsiTiaokuanView.setOnClickListener(null);
    llYinsiTiaokuanView = null;
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;

    // Cleared last so the guard above rejects any later call.
    this.target = null;
  }
}
