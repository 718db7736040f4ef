/*
 * Attaches the user-weight text field, the confirm button and the delete image to the activity,
 * and sends clicks on the button and the image to its onClick. Lookups fail with
 * IllegalStateException if an id is missing from the source view or has the wrong widget type.
 * unbind clears the fields and listeners once and throws if it is repeated.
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
 * Binds ChangeWeightActivity's views and click handler; unbind clears them so the activity is
 * not held.
 */
public class ChangeWeightActivity_ViewBinding<T extends ChangeWeightActivity> implements Unbinder {
  protected T target;

  private View btQuedingView;

  private View ivWeightdelView;

  @UiThread
  public ChangeWeightActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The text field only gets a field and no click listener, so unbind has nothing to detach for
    // it.
    target.etUserWeight = Utils.findRequiredViewAsType(source, R.id.et_user_weight, "field 'etUserWeight'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_queding, "field 'btQueding' and method 'onClick'");
    target.btQueding = Utils.castView(view, R.id.bt_queding, "field 'btQueding'", Button.class);
    btQuedingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weightdel, "field 'ivWeightdel' and method 'onClick'");
    target.ivWeightdel = Utils.castView(view, R.id.iv_weightdel, "field 'ivWeightdel'", ImageView.class);
    ivWeightdelView = view;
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

    target.etUserWeight = null;
    target.btQueding = null;
    target.ivWeightdel = null;

    // Listeners are removed through the binding's own copies, because the activity's fields were
    // just set to null above.
    btQuedingView.setOnClickListener(null);
    btQuedingView = null;
    ivWeightdelView.setOnClickListener(null);
    ivWeightdelView = null;

    this.target = null;
  }
}
