/*
 * Binds the seven annotated views of ChangeBMActivity by resource id for ButterKnife and releases
 * them again: the constructor fills each field from the given root view, and unbind sets them back
 * to null.
 */
package com.example.lenovo.weiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChangeBMActivity_ViewBinding<T extends ChangeBMActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChangeBMActivity_ViewBinding(T target, View source) {
    // Kept so that unbind clears the fields of this same activity.
    this.target = target;

    // Each lookup is required, so a missing id or a wrong view type makes ButterKnife's Utils
    // throw, and the quoted field name goes into that error message.
    target.btQueding = Utils.findRequiredViewAsType(source, R.id.bt_bm_queding, "field 'btQueding'", Button.class);
    target.tvChangeFbm = Utils.findRequiredViewAsType(source, R.id.tv_change_fbm, "field 'tvChangeFbm'", EditText.class);
    target.tvChangeSbmi = Utils.findRequiredViewAsType(source, R.id.tv_change_sbmi, "field 'tvChangeSbmi'", EditText.class);
    target.tvChangeTbm = Utils.findRequiredViewAsType(source, R.id.tv_change_tbm, "field 'tvChangeTbm'", EditText.class);
    target.ivBmFirst = Utils.findRequiredViewAsType(source, R.id.iv_bm_first, "field 'ivBmFirst'", ImageView.class);
    target.ivBmS = Utils.findRequiredViewAsType(source, R.id.iv_bm_s, "field 'ivBmS'", ImageView.class);
    target.ivBmT = Utils.findRequiredViewAsType(source, R.id.iv_bm_t, "field 'ivBmT'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because the first one nulled target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btQueding = null;
    target.tvChangeFbm = null;
    target.tvChangeSbmi = null;
    target.tvChangeTbm = null;
    target.ivBmFirst = null;
    target.ivBmS = null;
    target.ivBmT = null;

    // Cleared last so that the null check above catches any repeated call.
    this.target = null;
  }
}
