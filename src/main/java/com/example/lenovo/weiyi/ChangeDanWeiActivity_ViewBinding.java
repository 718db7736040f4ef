/*
 * Binds the six annotated views of ChangeDanWeiActivity by resource id for ButterKnife: the
 * constructor fills each field from the root view, and unbind sets them back to null.
 */
package com.example.lenovo.weiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChangeDanWeiActivity_ViewBinding<T extends ChangeDanWeiActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChangeDanWeiActivity_ViewBinding(T target, View source) {
    // Kept so that unbind clears the fields of this same activity.
    this.target = target;

    // Each typed lookup is required and throws if the id is missing or the view has another type;
    // the quoted field name goes into that error.
    target.etUserDanwei = Utils.findRequiredViewAsType(source, R.id.et_user_danwei, "field 'etUserDanwei'", EditText.class);
    target.btQueding = Utils.findRequiredViewAsType(source, R.id.bt_dw_queding, "field 'btQueding'", Button.class);
    target.listChangedanwei = Utils.findRequiredViewAsType(source, R.id.list_changedanwei, "field 'listChangedanwei'", ListView.class);
    // Plain lookup with no type cast because the field is declared as a View; it still throws if
    // the id is missing.
    target.viewChangebottom = Utils.findRequiredView(source, R.id.view_changebottom, "field 'viewChangebottom'");
    target.liChangedanwei = Utils.findRequiredViewAsType(source, R.id.li_changedanwei, "field 'liChangedanwei'", LinearLayout.class);
    target.ivChangeDw = Utils.findRequiredViewAsType(source, R.id.iv_change_dw, "field 'ivChangeDw'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails on a second call because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etUserDanwei = null;
    target.btQueding = null;
    target.listChangedanwei = null;
    target.viewChangebottom = null;
    target.liChangedanwei = null;
    target.ivChangeDw = null;

    // Cleared last so that the null check above catches any repeated call.
    this.target = null;
  }
}
