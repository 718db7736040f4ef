/*
 * Binds ChangeNameActivity's name icon, name field and confirm button on construction and undoes
 * it in unbind. The icon and the button share the activity's onClick through debouncing listeners;
 * the views holding them are kept so unbind can detach them.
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
 * Binds ChangeNameActivity's views and click handler; unbind clears them so the activity is
 * not held.
 */
public class ChangeNameActivity_ViewBinding<T extends ChangeNameActivity> implements Unbinder {
  protected T target;

  private View ivChangeNameView;

  private View btQuedingView;

  @UiThread
  public ChangeNameActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, and appears in the exception if
    // the view is absent.
    view = Utils.findRequiredView(source, R.id.iv_change_name, "field 'ivChangeName' and method 'onClick'");
    target.ivChangeName = Utils.castView(view, R.id.iv_change_name, "field 'ivChangeName'", ImageView.class);
    ivChangeNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The name field is bound by type only; it gets no listener.
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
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
    // target doubles as the bound flag: null means already unbound, and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivChangeName = null;
    target.etUserName = null;
    target.btQueding = null;

    // Detaching here ends the anonymous listeners' hold on target.
    ivChangeNameView.setOnClickListener(null);
    ivChangeNameView = null;
    btQuedingView.setOnClickListener(null);
    btQuedingView = null;

    this.target = null;
  }
}
