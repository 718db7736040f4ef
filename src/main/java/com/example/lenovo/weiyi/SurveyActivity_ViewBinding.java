/*
 * Connects the six annotated fields of SurveyActivity (counters, title, choice list and the
 * previous/next buttons) to views found in source, and releases them again. Each lookup casts to
 * the field's type and fails naming the field when the view is missing or mismatched. unbind
 * clears all six fields and the target. A second unbind finds target null and throws
 * IllegalStateException.
 */
package com.example.lenovo.weiyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.com.selnolin.view.MyListView;

public class SurveyActivity_ViewBinding<T extends SurveyActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SurveyActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvSurveyNewnum = Utils.findRequiredViewAsType(source, R.id.tv_survey_newnum, "field 'tvSurveyNewnum'", TextView.class);
    target.tvSurveyAllnum = Utils.findRequiredViewAsType(source, R.id.tv_survey_allnum, "field 'tvSurveyAllnum'", TextView.class);
    target.tvSurveyTitle = Utils.findRequiredViewAsType(source, R.id.tv_survey_title, "field 'tvSurveyTitle'", TextView.class);
    target.mlistSurveyTm = Utils.findRequiredViewAsType(source, R.id.mlist_survey_tm, "field 'mlistSurveyTm'", MyListView.class);
    target.tvLast = Utils.findRequiredViewAsType(source, R.id.tv_last, "field 'tvLast'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target at its end, so any later call fails here rather than clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSurveyNewnum = null;
    target.tvSurveyAllnum = null;
    target.tvSurveyTitle = null;
    target.mlistSurveyTm = null;
    target.tvLast = null;
    target.tvNext = null;

    this.target = null;
  }
}
