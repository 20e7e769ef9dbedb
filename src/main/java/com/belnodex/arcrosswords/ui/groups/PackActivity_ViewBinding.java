/*
 * Fills PackActivity's view fields from its inflated layout. ButterKnife.bind in
 * PackActivity.onCreate creates this binding, and each field is found by its layout id. A missing
 * view or a view of the wrong type makes findRequiredViewAsType throw, so PackActivity can use its
 * fields without null checks. unbind only drops the reference to the activity and leaves the
 * activity's fields set.
 */
package com.belnodex.arcrosswords.ui.groups;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnodex.arcrosswords.R;

public class PackActivity_ViewBinding implements Unbinder {
    private PackActivity target;

    public PackActivity_ViewBinding(PackActivity target, View source) {
        this.target = target;

        target.grid1 = Utils.findRequiredViewAsType(source, R.id.grid1, "field 'grid1'", LevelView.class);
        target.grid2 = Utils.findRequiredViewAsType(source, R.id.grid2, "field 'grid2'", LevelView.class);
        target.grid3 = Utils.findRequiredViewAsType(source, R.id.grid3, "field 'grid3'", LevelView.class);
        target.grid4 = Utils.findRequiredViewAsType(source, R.id.grid4, "field 'grid4'", LevelView.class);
        target.grid5 = Utils.findRequiredViewAsType(source, R.id.grid5, "field 'grid5'", LevelView.class);
        target.grid6 = Utils.findRequiredViewAsType(source, R.id.grid6, "field 'grid6'", LevelView.class);
        target.grid7 = Utils.findRequiredViewAsType(source, R.id.grid7, "field 'grid7'", LevelView.class);
        target.grid8 = Utils.findRequiredViewAsType(source, R.id.grid8, "field 'grid8'", LevelView.class);
        target.grid9 = Utils.findRequiredViewAsType(source, R.id.grid9, "field 'grid9'", LevelView.class);
        // The back control is bound as a plain View, so any view type with this id works.
        target.back = Utils.findRequiredView(source, R.id.packBack, "field 'back'");
        // Title and star counter have their own ids here, distinct from the ids SetsActivity's
        // binding uses.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.packTitle, "field 'tvTitle'", TextView.class);
        target.tvStars = Utils.findRequiredViewAsType(source, R.id.packStars, "field 'tvStars'", TextView.class);
    }

    @Override
    public void unbind() {
        // Clearing target lets the binding release the activity.
        target = null;
    }
}
