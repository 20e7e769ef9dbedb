/*
 * GridActivity shows one crossword grid loaded from Realm by its number, with a title and up to
 * three earned stars in the header. Tapping a word opens QuizActivity for a result. A result code
 * of 50 calls finishWord on the grid view; any other outcome plays the back sound and calls
 * animateClear. The grid view's win callback stores the new star count in Realm, updates the
 * GameSettings counters and animates the matching star after a second.
 */
package com.belnodex.arcrosswords.ui.gird;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.belnodex.arcrosswords.GameSettings;
import com.belnodex.arcrosswords.R;
import com.belnodex.arcrosswords.ads.AdManager;
import com.belnodex.arcrosswords.storage.PreferencesStore;
import com.belnodex.arcrosswords.sound.SoundManager;
import com.belnodex.arcrosswords.data.models.Grid;
import com.belnodex.arcrosswords.dialogs.NewLevelDialog;
import com.belnodex.arcrosswords.utils.ScreenHelper;
import com.belnodex.arcrosswords.utils.StarAnimator;
import com.belnodex.arcrosswords.ui.gird.gridview.GridView;
import com.belnodex.arcrosswords.ui.quiz.QuizActivity;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdView;

import io.realm.Realm;
import io.realm.RealmQuery;

public class GridActivity extends AppCompatActivity {


	int gridNumber;

	Realm realm;
	Grid grid;
	NewLevelDialog newLevelDialog;
	Handler handler;


	GridView gridView;

	ImageView star1;

	ImageView star2;

	ImageView star3;

	View back;

	TextView tvTitle;


	private void loadAds() {

		AdManager.createInterstitial(getApplicationContext());
		AdView adView = findViewById(R.id.adView);
		adView.loadAd(AdManager.buildAdRequest());
	}

	private void updateHeader() {

		back.setOnClickListener(v -> onBackPressed());

		String title = this.getString(R.string.gridTitle) + " " + gridNumber;
		tvTitle.setText(title);

		// Stars light cumulatively: with 2 stored stars, star1 and star2 switch to star_on and
		// star3 keeps the layout's image.
		if (grid.getStars() >= 1)
			star1.setImageResource(R.drawable.star_on);
		if (grid.getStars() >= 2)
			star2.setImageResource(R.drawable.star_on);
		if (grid.getStars() == 3)
			star3.setImageResource(R.drawable.star_on);

	}

	private void setupGrid() {

		gridView.setup(grid);

		gridView.setOnSelectListener((wordIndex, shownPos) -> {

			Intent intent = new Intent(GridActivity.this, QuizActivity.class);
			intent.putExtra("_word", wordIndex);
			intent.putExtra("_grid", gridNumber);
			intent.putExtra("shownPos", shownPos);

			// Request code 10 is the value onActivityResult checks before it accepts result code
			// 50.
			startActivityForResult(intent, 10);
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

		});

		gridView.setOnWinListener((view, starCount) -> {

			// The stars counter goes up on every win event, whatever the star count.
			GameSettings.stars++;

			// Writing to a managed Grid has to happen inside a Realm transaction.
			realm.executeTransaction(r -> grid.setStars(starCount));

			ImageView star;

			// Only the first star raises the level and shows the new level dialog. Stars 2 and 3
			// only animate.
			if (starCount == 1) {
				GameSettings.level++;
				star = star1;
				newLevelDialog.show();
			} else {
				// Any count other than 1 or 2 animates star3.
				star = starCount == 2 ? star2 : star3;
			}

			// Posting on the activity's handler lets onDestroy drop the animation if the screen
			// closes within the second.
			handler.postDelayed(() -> StarAnimator.animateStar(star), 1000);

		});

		// A solved word that doesn't complete the grid.
		gridView.setOnStatusChangeListener(view -> SoundManager.playSound(SoundManager.solveSound));

		YoYo.with(Techniques.FadeIn).duration(1500).playOn(gridView);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// Every other combination, including a cancelled quiz, plays the back sound and calls
		// animateClear.
		if (requestCode == 10 && resultCode == 50){
			gridView.finishWord();

		}else{
			SoundManager.playSound(SoundManager.backSound);
			gridView.animateClear();
		}

	}

	@Override
	public void onBackPressed() {

		SoundManager.playSound(SoundManager.clickSound);
		AdManager.canShowInterstitial();

		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		ScreenHelper.setupWindow(this);

		setContentView(R.layout.activity_grid);

		// Binding must run after setContentView and before setupGrid and updateHeader, which use
		// the bound views.
		ButterKnife.bind(this);

		handler = new Handler();
		// Ad loading waits 3000 ms; onDestroy removes the task if it is still pending.
		handler.postDelayed(this::loadAds, 3000);

		SoundManager.playSound(SoundManager.gridInSound);

		realm = Realm.getDefaultInstance();
		// Defaults to GameSettings.level when the intent carries no grid number, and is capped at
		// 90, so 95 becomes 90.
		gridNumber = getIntent().getIntExtra("_grid", GameSettings.level);

		if (gridNumber > 90) {
			gridNumber = 90;
		}

		RealmQuery<Grid> query = realm.where(Grid.class);
		query.equalTo("num", gridNumber);

		// Takes the first Grid whose num field equals gridNumber.
		grid = query.findFirst();

		setupGrid();
		updateHeader();

		// The dialog is created after setupGrid. The win listener reads this field only when a win
		// happens, so it sees the assigned dialog.
		newLevelDialog = new NewLevelDialog(this);
	}

	@Override
	protected void onPause() {

		// Preferences are saved each time the screen leaves the foreground.
		PreferencesStore.savePreferences(this);
		super.onPause();

	}

	@Override
	protected void onDestroy() {
		// Drops the pending ad-loading and star-animation tasks so neither runs after the activity
		// is gone.
		handler.removeCallbacksAndMessages(null);
		realm.close();
		super.onDestroy();
	}


}
