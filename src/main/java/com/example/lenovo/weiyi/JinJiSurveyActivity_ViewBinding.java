/*
 * Finds five views of a JinJiSurveyActivity inside a source view by id and assigns them to its
 * fields. unbind sets the same fields and the stored target to null, so it may be called only
 * once.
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

import com.com.selnolin.view.CustomGridView;

public class JinJiSurveyActivity_ViewBinding<T extends JinJiSurveyActivity> implements Unbinder {
  protected T target;

  @UiThread
  public JinJiSurveyActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.gvDc = Utils.findRequiredViewAsType(source, R.id.gv_dc, "field 'gvDc'", CustomGridView.class);
    target.btSurveyok = Utils.findRequiredViewAsType(source, R.id.bt_surveyok, "field 'btSurveyok'", Button.class);
    // viewLine is declared as a plain View, so it uses the untyped lookup with no cast.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.edJjMubiao = Utils.findRequiredViewAsType(source, R.id.ed_jj_mubiao, "field 'edJjMubiao'", EditText.class);
    target.ivJjMb = Utils.findRequiredViewAsType(source, R.id.iv_jj_mb, "field 'ivJjMb'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gvDc = null;
    target.btSurveyok = null;
    target.viewLine = null;
    target.edJjMubiao = null;
    target.ivJjMb = null;

    this.target = null;
  }
}
