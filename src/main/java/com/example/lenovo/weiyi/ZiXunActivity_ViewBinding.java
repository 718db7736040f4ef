/*
 * Binds the views of a ZiXunActivity layout to the activity's fields and clears them again. The
 * constructor looks up each id inside the given source view and writes the result into the
 * matching field of the target. unbind later nulls those same fields and drops the target, so it
 * must follow the constructor and can run only once.
 */
package com.example.lenovo.weiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ZiXunActivity_ViewBinding<T extends ZiXunActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ZiXunActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required. If an id is absent from source, or its view has another type, the
    // lookup throws, so the layout must contain all ten ids.
    target.rbAll = Utils.findRequiredViewAsType(source, R.id.rb_all, "field 'rbAll'", RadioButton.class);
    target.rbDaihuida = Utils.findRequiredViewAsType(source, R.id.rb_daihuida, "field 'rbDaihuida'", RadioButton.class);
    target.rbAnswered = Utils.findRequiredViewAsType(source, R.id.rb_answered, "field 'rbAnswered'", RadioButton.class);
    // rbSc is bound as a RadioGroup, not a RadioButton, so the target field must have a compatible
    // type.
    target.rbSc = Utils.findRequiredViewAsType(source, R.id.rb_sc, "field 'rbSc'", RadioGroup.class);
    target.rvZx = Utils.findRequiredViewAsType(source, R.id.rv_zx, "field 'rvZx'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.rl_zx_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.liZixun = Utils.findRequiredViewAsType(source, R.id.li_zixun, "field 'liZixun'", LinearLayout.class);
    target.liLuntan = Utils.findRequiredViewAsType(source, R.id.li_luntan, "field 'liLuntan'", LinearLayout.class);
    target.rvLt = Utils.findRequiredViewAsType(source, R.id.rv_lt, "field 'rvLt'", RecyclerView.class);
    target.btFaqiluntan = Utils.findRequiredViewAsType(source, R.id.bt_faqiluntan, "field 'btFaqiluntan'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rbAll = null;
    target.rbDaihuida = null;
    target.rbAnswered = null;
    target.rbSc = null;
    target.rvZx = null;
    target.mRefresh = null;
    target.liZixun = null;
    target.liLuntan = null;
    target.rvLt = null;
    target.btFaqiluntan = null;

    this.target = null;
  }
}
