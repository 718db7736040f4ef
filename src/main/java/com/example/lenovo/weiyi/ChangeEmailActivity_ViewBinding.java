/*
 * Binds ChangeEmailActivity's delete icon, email field and confirm button, routing both clickable
 * views to the activity's single onClick. The views that got listeners are kept in fields so
 * unbind can remove the listeners before clearing everything.
 */
package com.example.lenovo.weiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds ChangeEmailActivity's views and click handler; unbind clears them so the activity is
 * not held.
 */
public class ChangeEmailActivity_ViewBinding<T extends ChangeEmailActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can clear its click listener.
   */
  private View ivEmailDelView;

  private View btQuedingView;

  @UiThread
  public ChangeEmailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; castView then checks the type, so one lookup
    // feeds both the field and the listener.
    view = Utils.findRequiredView(source, R.id.iv_email_del, "field 'ivEmailDel' and method 'onClick'");
    target.ivEmailDel = Utils.castView(view, R.id.iv_email_del, "field 'ivEmailDel'", ImageView.class);
    ivEmailDelView = view;
    // DebouncingOnClickListener ignores clicks on any bound view until the main thread runs its
    // re-enable post, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etUserEmail = Utils.findRequiredViewAsType(source, R.id.et_user_email, "field 'etUserEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_queding, "field 'btQueding' and method 'onClick'");
    target.btQueding = Utils.castView(view, R.id.bt_queding, "field 'btQueding'", Button.class);
    btQuedingView = view;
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
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivEmailDel = null;
    target.etUserEmail = null;
    target.btQueding = null;

    ivEmailDelView.setOnClickListener(null);
    ivEmailDelView = null;
    btQuedingView.setOnClickListener(null);
    btQuedingView = null;

    this.target = null;
  }
}
