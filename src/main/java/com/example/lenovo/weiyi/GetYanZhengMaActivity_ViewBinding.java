/*
 * Binds GetYanZhengMaActivity's seven view fields from the source view by id. Clicks on the
 * get-code button, the Next button and the clear icon go to the target's onClick through
 * debouncing listeners. unbind reverses all of this: it nulls every field, detaches the three
 * listeners and drops the target. A second unbind throws, because target is then null.
 */
package com.example.lenovo.weiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GetYanZhengMaActivity_ViewBinding<T extends GetYanZhengMaActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the get-code button so unbind can remove its listener; view2131558613 and view2131558611
   * do the same for Next and the clear icon.
   */
  private View view2131558612;

  private View view2131558613;

  private View view2131558611;

  @UiThread
  public GetYanZhengMaActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the string
    // names the field in that error.
    target.imvLayBack = Utils.findRequiredViewAsType(source, R.id.imv_lay_back, "field 'imvLayBack'", ImageView.class);
    target.tvLayTitle = Utils.findRequiredViewAsType(source, R.id.tv_lay_title, "field 'tvLayTitle'", TextView.class);
    target.tvLayNext = Utils.findRequiredViewAsType(source, R.id.tv_lay_next, "field 'tvLayNext'", TextView.class);
    target.edRegisterYzm = Utils.findRequiredViewAsType(source, R.id.ed_register_yzm, "field 'edRegisterYzm'", EditText.class);
    // Looks the view up as a plain View first, because that reference is kept for unbind and also
    // gets the listener; castView then fills the typed field.
    view = Utils.findRequiredView(source, R.id.btn_getma, "field 'btnGetma' and method 'onClick'");
    target.btnGetma = Utils.castView(view, R.id.btn_getma, "field 'btnGetma'", Button.class);
    view2131558612 = view;
    // The debouncing listener ignores clicks that arrive before its previous click has been reset
    // on the main thread. A fast double tap therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_getma_next, "field 'btGetmaNext' and method 'onClick'");
    target.btGetmaNext = Utils.castView(view, R.id.bt_getma_next, "field 'btGetmaNext'", Button.class);
    view2131558613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_getma_del, "field 'ivGetmaDel' and method 'onClick'");
    target.ivGetmaDel = Utils.castView(view, R.id.iv_getma_del, "field 'ivGetmaDel'", ImageView.class);
    view2131558611 = view;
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
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imvLayBack = null;
    target.tvLayTitle = null;
    target.tvLayNext = null;
    target.edRegisterYzm = null;
    target.btnGetma = null;
    target.btGetmaNext = null;
    target.ivGetmaDel = null;

    // Listeners are cleared before the references are dropped, so these views stop calling into
    // the activity.
    view2131558612.setOnClickListener(null);
    view2131558612 = null;
    view2131558613.setOnClickListener(null);
    view2131558613 = null;
    view2131558611.setOnClickListener(null);
    view2131558611 = null;

    this.target = null;
  }
}
