/*
 * Looks up two check boxes, two text fields and a button inside the given root view, stores them
 * in the activity's fields, and sends clicks on the check boxes and the button to the activity's
 * onClick. The constructor must run after a layout holding these ids is in place, because each
 * lookup throws IllegalStateException when an id is absent or its view has another widget type.
 * unbind undoes both steps and may run only once; a second call throws.
 */
package com.example.lenovo.weiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds ChangePswActivity's views and click handler; unbind clears them so the activity is
 * not held.
 */
public class ChangePswActivity_ViewBinding<T extends ChangePswActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the activity's fields because unbind nulls those first and still needs these
   * views to remove their listeners.
   */
  private View cbCpswOldView;

  private View cbCpswNewView;

  private View btnOkView;

  @UiThread
  public ChangePswActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cb_cpsw_old, "field 'cbCpswOld' and method 'onClick'");
    target.cbCpswOld = Utils.castView(view, R.id.cb_cpsw_old, "field 'cbCpswOld'", CheckBox.class);
    cbCpswOldView = view;
    // All three listeners forward to the same onClick, so the activity tells the sources apart by
    // the view passed in; the debouncing base drops a repeat click that arrives before the first
    // one is released.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etOldPsw = Utils.findRequiredViewAsType(source, R.id.et_old_psw, "field 'etOldPsw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cb_cpsw_new, "field 'cbCpswNew' and method 'onClick'");
    target.cbCpswNew = Utils.castView(view, R.id.cb_cpsw_new, "field 'cbCpswNew'", CheckBox.class);
    cbCpswNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etNewPsw = Utils.findRequiredViewAsType(source, R.id.et_new_psw, "field 'etNewPsw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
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

    target.cbCpswOld = null;
    target.etOldPsw = null;
    target.cbCpswNew = null;
    target.etNewPsw = null;
    target.btnOk = null;

    cbCpswOldView.setOnClickListener(null);
    cbCpswOldView = null;
    cbCpswNewView.setOnClickListener(null);
    cbCpswNewView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;

    this.target = null;
  }
}
