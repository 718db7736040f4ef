/*
 * Places two buttons, a text field, an image and a plain divider view from the source view into
 * the activity's fields, and the three clickable ones send their clicks to the activity's onClick.
 * The constructor needs every id to be present in source with the expected type, or it throws
 * IllegalStateException. unbind first nulls the five activity fields, then detaches the three
 * listeners through its own references, and finally drops the target so that a second call fails.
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
 * Binds ChangetPhoneGetMaActivity's views and click handler; unbind clears them so the activity is
 * not held.
 */
public class ChangetPhoneGetMaActivity_ViewBinding<T extends ChangetPhoneGetMaActivity> implements Unbinder {
  protected T target;

  private View btGetmaNextView;

  private View ivGetmaDelView;

  private View btnGetmaView;

  @UiThread
  public ChangetPhoneGetMaActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_getma_next, "field 'btGetmaNext' and method 'onClick'");
    target.btGetmaNext = Utils.castView(view, R.id.bt_getma_next, "field 'btGetmaNext'", Button.class);
    btGetmaNextView = view;
    // All three listeners call the same onClick; the view argument is the only thing that
    // identifies which widget was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edRegisterYzm = Utils.findRequiredViewAsType(source, R.id.ed_register_yzm, "field 'edRegisterYzm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_getma_del, "field 'ivGetmaDel' and method 'onClick'");
    target.ivGetmaDel = Utils.castView(view, R.id.iv_getma_del, "field 'ivGetmaDel'", ImageView.class);
    ivGetmaDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_getma, "field 'btnGetma' and method 'onClick'");
    target.btnGetma = Utils.castView(view, R.id.btn_getma, "field 'btnGetma'", Button.class);
    btnGetmaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // viewLine is looked up as a plain View with no cast, so any widget type under that id is
    // accepted.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btGetmaNext = null;
    target.edRegisterYzm = null;
    target.ivGetmaDel = null;
    target.btnGetma = null;
    target.viewLine = null;

    // The binding's own view fields are used here because the activity's copies were cleared just
    // above.
    btGetmaNextView.setOnClickListener(null);
    btGetmaNextView = null;
    ivGetmaDelView.setOnClickListener(null);
    ivGetmaDelView = null;
    btnGetmaView.setOnClickListener(null);
    btnGetmaView = null;

    this.target = null;
  }
}
