/*
 * GridActivity_ViewBinding assigns GridActivity's view fields from the inflated layout by ID.
 * Every lookup is required, so a missing ID or a view of the wrong type throws during binding,
 * with the quoted field name in the message.
 */
package com.belnodex.arcrosswords.ui.gird;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnodex.arcrosswords.R;
import com.belnodex.arcrosswords.ui.gird.gridview.GridView;

@SuppressWarnings("all")
public class GridActivity_ViewBinding implements Unbinder {

	private GridActivity target;

	public GridActivity_ViewBinding(GridActivity target, View source) {

		this.target = target;

		target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
		target.star1 = Utils.findRequiredViewAsType(source, R.id.star1, "field 'star1'", ImageView.class);
		target.star2 = Utils.findRequiredViewAsType(source, R.id.star2, "field 'star2'", ImageView.class);
		target.star3 = Utils.findRequiredViewAsType(source, R.id.star3, "field 'star3'", ImageView.class);

		// back needs only a plain View, so it is looked up without a type cast.
		target.back = Utils.findRequiredView(source, R.id.gridBack, "field 'back'");
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.gridTitle, "field 'tvTitle'", TextView.class);

	}


	@Override
	public void unbind() {
	}
}
