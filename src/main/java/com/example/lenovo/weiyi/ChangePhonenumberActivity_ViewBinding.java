/*
 * Binds ChangePhonenumberActivity's icon, phone field and confirm button by id and type, with no
 * click listeners, so unbind only nulls the three fields and the target.
 */
package com.example.lenovo.weiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds ChangePhonenumberActivity's views; unbind clears them so the activity is not held.
 */
public class ChangePhonenumberActivity_ViewBinding<T extends ChangePhonenumberActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChangePhonenumberActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type, so binding
    // fails at construction rather than later.
    target.ivPhoneName = Utils.findRequiredViewAsType(source, R.id.iv_phone_name, "field 'ivPhoneName'", ImageView.class);
    target.etUserPhone = Utils.findRequiredViewAsType(source, R.id.et_user_phone, "field 'etUserPhone'", EditText.class);
    target.btQueding = Utils.findRequiredViewAsType(source, R.id.bt_queding, "field 'btQueding'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPhoneName = null;
    target.etUserPhone = null;
    target.btQueding = null;

    this.target = null;
  }
}
