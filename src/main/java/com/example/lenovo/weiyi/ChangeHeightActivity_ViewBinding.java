/*
 * Binds ChangeHeightActivity's delete icon, height field and confirm button; both clickable views
 * call the activity's one onClick, which must tell them apart by the view passed in. unbind
 * removes those listeners and nulls the fields and target.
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
 * Binds ChangeHeightActivity's views and click handler; unbind clears them so the activity is
 * not held.
 */
public class ChangeHeightActivity_ViewBinding<T extends ChangeHeightActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener set in the constructor.
   */
  private View ivHeightDelView;

  private View btQuedingView;

  @UiThread
  public ChangeHeightActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_height_del, "field 'ivHeightDel' and method 'onClick'");
    target.ivHeightDel = Utils.castView(view, R.id.iv_height_del, "field 'ivHeightDel'", ImageView.class);
    ivHeightDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The height field has no listener, so only the field reference is set.
    target.etUserHeight = Utils.findRequiredViewAsType(source, R.id.et_user_height, "field 'etUserHeight'", EditText.class);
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
    // Throws if unbind already ran, since target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHeightDel = null;
    target.etUserHeight = null;
    target.btQueding = null;

    // Listeners are removed before the view references are dropped, so the views no longer point
    // back to the activity through their click handlers.
    ivHeightDelView.setOnClickListener(null);
    ivHeightDelView = null;
    btQuedingView.setOnClickListener(null);
    btQuedingView = null;

    this.target = null;
  }
}
