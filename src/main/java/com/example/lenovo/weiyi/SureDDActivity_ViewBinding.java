/*
 * Connects the four annotated fields of SureDDActivity to views found in source and releases them
 * again. The constructor looks up each id and casts it, and fails naming the field when a view is
 * missing or of the wrong type. unbind clears those fields and the target reference. A second
 * unbind finds target null and throws IllegalStateException.
 */
package com.example.lenovo.weiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SureDDActivity_ViewBinding<T extends SureDDActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SureDDActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.liSureGwc = Utils.findRequiredViewAsType(source, R.id.li_sure_gwc, "field 'liSureGwc'", LinearLayout.class);
    target.tvSureAllprice = Utils.findRequiredViewAsType(source, R.id.tv_sure_allprice, "field 'tvSureAllprice'", TextView.class);
    target.cbCheckZhifubao = Utils.findRequiredViewAsType(source, R.id.cb_check_zhifubao, "field 'cbCheckZhifubao'", CheckBox.class);
    target.cbCheckWeixin = Utils.findRequiredViewAsType(source, R.id.cb_check_weixin, "field 'cbCheckWeixin'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so this guard makes a repeated call fail
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.liSureGwc = null;
    target.tvSureAllprice = null;
    target.cbCheckZhifubao = null;
    target.cbCheckWeixin = null;

    this.target = null;
  }
}
