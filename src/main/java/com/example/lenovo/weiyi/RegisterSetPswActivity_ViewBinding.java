/*
 * Copies the password field, next button and visibility checkbox out of a RegisterSetPswActivity
 * layout into the activity's fields. Each lookup fails with an exception naming the field if the
 * id is missing or the view has another type.
 */
package com.example.lenovo.weiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RegisterSetPswActivity_ViewBinding<T extends RegisterSetPswActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RegisterSetPswActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.edPswYzm = Utils.findRequiredViewAsType(source, R.id.ed_psw_yzm, "field 'edPswYzm'", EditText.class);
    target.btPswNext = Utils.findRequiredViewAsType(source, R.id.bt_psw_next, "field 'btPswNext'", Button.class);
    target.cbSetpswVisible = Utils.findRequiredViewAsType(source, R.id.cb_setpsw_visible, "field 'cbSetpswVisible'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edPswYzm = null;
    target.btPswNext = null;
    target.cbSetpswVisible = null;

    // Dropping the target is what makes a repeated unbind hit the check above instead of nulling
    // the fields a second time.
    this.target = null;
  }
}
