/*
 * Fills MainActivity's five view fields from the layout when ButterKnife.bind runs. Each lookup is
 * required, so a missing id fails binding with the field name in the message, and unbind only
 * drops the target reference.
 */
package com.belnodex.arcrosswords.ui.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnodex.arcrosswords.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.homeBtn1 = Utils.findRequiredView(source, R.id.homeBtn1, "field 'homeBtn1'");
    target.homeBtn2 = Utils.findRequiredView(source, R.id.homeBtn2, "field 'homeBtn2'");
    target.homeBtn3 = Utils.findRequiredView(source, R.id.homeBtn3, "field 'homeBtn3'");
    // logoImage and soundView are looked up under the ids logo and sound_btn, not their field
    // names.
    target.logoImage = Utils.findRequiredView(source, R.id.logo, "field 'logoImage'");
    target.soundView = Utils.findRequiredView(source, R.id.sound_btn, "field 'soundView'");
  }

  @Override
  public void unbind() {
    target = null;
  }
}
