/*
 * Connects a ChangeQCardActivity to its layout. The constructor looks up the edit text and the
 * confirm button by id and sends button clicks to target.onClick(). unbind() undoes all of this
 * and may run only once after construction.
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

public class ChangeQCardActivity_ViewBinding<T extends ChangeQCardActivity> implements Unbinder {
  protected T target;

  private View btQuedingView;

  @UiThread
  public ChangeQCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.etUserQcard = Utils.findRequiredViewAsType(source, R.id.et_user_qcard, "field 'etUserQcard'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.bt_queding, "field 'btQueding' and method 'onClick'");
    target.btQueding = Utils.castView(view, R.id.bt_queding, "field 'btQueding'", Button.class);
    btQuedingView = view;
    // DebouncingOnClickListener collapses a burst of rapid taps, so a quick double tap does not
    // call onClick twice.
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

    target.etUserQcard = null;
    target.btQueding = null;

    // Removing the listener drops the view's hold on the anonymous class, which captures target.
    btQuedingView.setOnClickListener(null);
    btQuedingView = null;

    this.target = null;
  }
}
