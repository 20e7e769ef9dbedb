/*
 * Fills SetsActivity's view fields from its inflated layout. ButterKnife.bind in
 * SetsActivity.onCreate creates this binding, so the fields are set before onCreate and onStart
 * use them. A missing view or a view of the wrong type makes findRequiredViewAsType throw, so
 * getPackView can return the fields without null checks for packs 1 to 10. unbind only drops the
 * reference to the activity.
 */
package com.belnodex.arcrosswords.ui.groups;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnodex.arcrosswords.R;

public class SetsActivity_ViewBinding implements Unbinder {
    private SetsActivity target;

    public SetsActivity_ViewBinding(SetsActivity target, View source) {
        this.target = target;

        // Each pack field gets the PackView whose layout id carries the same number, which
        // getPackView relies on.
        target.pack1 = Utils.findRequiredViewAsType(source, R.id.pack1, "field 'pack1'", PackView.class);
        target.pack2 = Utils.findRequiredViewAsType(source, R.id.pack2, "field 'pack2'", PackView.class);
        target.pack3 = Utils.findRequiredViewAsType(source, R.id.pack3, "field 'pack3'", PackView.class);
        target.pack4 = Utils.findRequiredViewAsType(source, R.id.pack4, "field 'pack4'", PackView.class);
        target.pack5 = Utils.findRequiredViewAsType(source, R.id.pack5, "field 'pack5'", PackView.class);
        target.pack6 = Utils.findRequiredViewAsType(source, R.id.pack6, "field 'pack6'", PackView.class);
        target.pack7 = Utils.findRequiredViewAsType(source, R.id.pack7, "field 'pack7'", PackView.class);
        target.pack8 = Utils.findRequiredViewAsType(source, R.id.pack8, "field 'pack8'", PackView.class);
        target.pack9 = Utils.findRequiredViewAsType(source, R.id.pack9, "field 'pack9'", PackView.class);
        target.pack10 = Utils.findRequiredViewAsType(source, R.id.pack10, "field 'pack10'", PackView.class);
        // The back control is bound as a plain View, so any view type with this id works.
        target.back = Utils.findRequiredView(source, R.id.packsBack, "field 'back'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.packsTitle, "field 'tvTitle'", TextView.class);
        target.tvStars = Utils.findRequiredViewAsType(source, R.id.packsStars, "field 'tvStars'", TextView.class);
    }

    @Override
    public void unbind() {
        // Clearing target lets the binding release the activity. The activity's own fields stay
        // set.
        target = null;
    }
}
