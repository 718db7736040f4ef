/*
 * Copies three views out of a RegisterPhoneActivity layout into the activity's fields and later
 * clears them. The constructor looks up each view by id in source and fails with an exception
 * naming the field if the view is absent or of another type. unbind nulls those fields and the
 * stored target, so a second unbind throws IllegalStateException.
 */
package com.example.lenovo.weiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RegisterPhoneActivity_ViewBinding<T extends RegisterPhoneActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RegisterPhoneActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.edRegisterPhone = Utils.findRequiredViewAsType(source, R.id.ed_register_phone, "field 'edRegisterPhone'", EditText.class);
    target.liPhoneDel = Utils.findRequiredViewAsType(source, R.id.li_phone_del, "field 'liPhoneDel'", LinearLayout.class);
    target.btPhoneNext = Utils.findRequiredViewAsType(source, R.id.bt_phone_next, "field 'btPhoneNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edRegisterPhone = null;
    target.liPhoneDel = null;
    target.btPhoneNext = null;

    this.target = null;
  }
}
