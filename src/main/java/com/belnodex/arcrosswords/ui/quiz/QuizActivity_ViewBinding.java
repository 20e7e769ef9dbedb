/*
 * Binds QuizActivity's twelve view fields to layout views by id when ButterKnife.bind runs in
 * onCreate. Each lookup is required and, where a type is given, cast to that type. A missing id or
 * a view of the wrong type fails binding with the field name in the message, and unbind only drops
 * the target.
 */
package com.belnodex.arcrosswords.ui.quiz;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnodex.arcrosswords.R;
import com.belnodex.arcrosswords.ui.quiz.keysview.KeysView;

public class QuizActivity_ViewBinding implements Unbinder {
  private QuizActivity target;

  public QuizActivity_ViewBinding(QuizActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.keysView = Utils.findRequiredViewAsType(source, R.id.keysView, "field 'keysView'", KeysView.class);
    target.quizPic = Utils.findRequiredViewAsType(source, R.id.quizPic, "field 'quizPic'", ImageView.class);
    target.quizIco = Utils.findRequiredViewAsType(source, R.id.quizIco, "field 'quizIco'", ImageView.class);
    target.quizTxt = Utils.findRequiredViewAsType(source, R.id.quizTxt, "field 'quizTxt'", TextView.class);
    target.btnSnd = Utils.findRequiredViewAsType(source, R.id.btnSnd, "field 'btnSnd'", Button.class);
    target.helpErase = Utils.findRequiredViewAsType(source, R.id.helpErase, "field 'helpErase'", ImageView.class);
    target.helpExpose = Utils.findRequiredViewAsType(source, R.id.helpExpose, "field 'helpExpose'", ImageView.class);
    // back and icoHint stay plain Views because only click listeners are set on them. Their ids
    // differ from the field names, as do those of tvTitle and tvHint.
    target.back = Utils.findRequiredView(source, R.id.quizBack, "field 'back'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.quizTitle, "field 'tvTitle'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.quizHintNum, "field 'tvHint'", TextView.class);
    target.icoHint = Utils.findRequiredView(source, R.id.quizHintIco, "field 'icoHint'");
  }

  @Override
  public void unbind() {
    target = null;
  }
}
