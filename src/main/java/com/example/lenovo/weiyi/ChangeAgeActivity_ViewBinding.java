/*
 * Binds ChangeAgeActivity's age field and confirm button from a source view and routes button
 * clicks to its onClick. unbind clears these references and the listener, and calling it a second
 * time throws IllegalStateException.
 */
package com.example.lenovo.weiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChangeAgeActivity_ViewBinding<T extends ChangeAgeActivity> implements Unbinder {
  protected T target;

  private View btQuedingView;

  @UiThread
  public ChangeAgeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.etUserAge = Utils.findRequiredViewAsType(source, R.id.et_user_age, "field 'etUserAge'", EditText.class);
    View view;
    // Throws with this description if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.bt_queding, "field 'btQueding' and method 'onClick'");
    target.btQueding = Utils.castView(view, R.id.bt_queding, "field 'btQueding'", Button.class);
    btQuedingView = view;
    // The debouncing listener ignores further clicks until a posted reset runs on the main thread,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etUserAge = null;
    target.btQueding = null;

    btQuedingView.setOnClickListener(null);
    btQuedingView = null;

    this.target = null;
  }
}
