/*
 * Binds ChangePhonePswActivity's three view fields by id and clears them on unbind.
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

public class ChangePhonePswActivity_ViewBinding<T extends ChangePhonePswActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChangePhonePswActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing view or a wrong type fails here, with the field name in
    // the message.
    target.etUserPaw = Utils.findRequiredViewAsType(source, R.id.et_user_paw, "field 'etUserPaw'", EditText.class);
    target.btQueding = Utils.findRequiredViewAsType(source, R.id.bt_queding, "field 'btQueding'", Button.class);
    target.cbIsVisible = Utils.findRequiredViewAsType(source, R.id.cb_is_visible, "field 'cbIsVisible'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etUserPaw = null;
    target.btQueding = null;
    target.cbIsVisible = null;

    // Dropping target releases the activity and marks the bindings as cleared.
    this.target = null;
  }
}
