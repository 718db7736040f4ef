/*
 * Wires YiJianFanKuiActivity's feedback text field and submit button. The constructor binds the
 * EditText, binds the button and also keeps it privately so unbind can later remove its debouncing
 * click listener. unbind nulls both target fields, detaches the listener and drops target; calling
 * it twice throws IllegalStateException.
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

/**
 * Binds YiJianFanKuiActivity's views and click handler; unbind clears them so the activity is
 * not held.
 */
public class YiJianFanKuiActivity_ViewBinding<T extends YiJianFanKuiActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so the listener can still be detached after target.btnSubmit is nulled.
   */
  private View btnSubmitView;

  @UiThread
  public YiJianFanKuiActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etFankuiContent = Utils.findRequiredViewAsType(source, R.id.et_fankui_content, "field 'etFankuiContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This handler takes no view argument, since the submit button is its only source.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etFankuiContent = null;
    target.btnSubmit = null;

    // Runs after the target fields are nulled, so it goes through the private copy.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

    this.target = null;
  }
}
