/*
 * Shows the nine levels of one pack and opens the chosen grid. onCreate reads the pack number from
 * the "_pack" extra, turns it into an offset of global grid numbers, opens a Realm instance and
 * wires the tiles. onStart runs on every return to the screen: it reloads each grid's stars from
 * Realm and refreshes the tiles. onClick maps a tile to its global grid number and either opens
 * GridActivity with it or shows the locked dialog. The Realm instance lives from onCreate to
 * onDestroy.
 */
package com.belnodex.arcrosswords.ui.groups;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.belnodex.arcrosswords.GameSettings;
import com.belnodex.arcrosswords.R;
import com.belnodex.arcrosswords.data.models.Grid;
import com.belnodex.arcrosswords.dialogs.LockedDialog;
import com.belnodex.arcrosswords.sound.SoundManager;
import com.belnodex.arcrosswords.storage.PreferencesStore;
import com.belnodex.arcrosswords.ui.gird.GridActivity;
import com.belnodex.arcrosswords.utils.ScreenHelper;

import io.realm.Realm;
import io.realm.RealmQuery;

public class PackActivity extends AppCompatActivity implements View.OnClickListener {

    LevelView grid1;
    LevelView grid2;
    LevelView grid3;
    LevelView grid4;
    LevelView grid5;
    LevelView grid6;
    LevelView grid7;
    LevelView grid8;
    LevelView grid9;

    TextView tvStars;
    TextView tvTitle;

    LockedDialog lockedDialog;

    View back;

    Realm realm;

    /**
     * Number of grids in earlier packs, e.g. pack 3 gives 18, so its tiles are grids 19 to 27.
     */
    int gridOffset;
    /**
     * Used as the default when the launching intent has no "_pack" extra.
     */
    int packNumber = 1;

    @Override
    public void onBackPressed() {
        SoundManager.playSound(SoundManager.clickSound);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // A view id outside the nine tiles keeps gridNum at 1, without the pack offset.
        int gridNum = 1;
        switch (v.getId()) {
            case R.id.grid1:
                gridNum = 1 + gridOffset;
                break;
            case R.id.grid2:
                gridNum = 2 + gridOffset;
                break;
            case R.id.grid3:
                gridNum = 3 + gridOffset;
                break;
            case R.id.grid4:
                gridNum = 4 + gridOffset;
                break;
            case R.id.grid5:
                gridNum = 5 + gridOffset;
                break;
            case R.id.grid6:
                gridNum = 6 + gridOffset;
                break;
            case R.id.grid7:
                gridNum = 7 + gridOffset;
                break;
            case R.id.grid8:
                gridNum = 8 + gridOffset;
                break;
            case R.id.grid9:
                gridNum = 9 + gridOffset;
                break;
            default:
                break;
        }

        // Grids up to GameSettings.level are open, the same rule LevelView.setLevel uses to draw a
        // tile as open.
        if (gridNum <= GameSettings.level) {
            SoundManager.playSound(SoundManager.clickSound);
            Intent intent = new Intent(PackActivity.this, GridActivity.class);
            intent.putExtra("_grid", gridNum);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else {
            // The check keeps repeated taps from replaying the error sound and showing the dialog
            // again while it is already open.
            if (!lockedDialog.isShowing()) {
                SoundManager.playSound(SoundManager.errorSound);
                lockedDialog.show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenHelper.setupWindow(this);
        setContentView(R.layout.activity_pack);
        // Binding fills the view fields through PackActivity_ViewBinding, so it has to run before
        // any listener is set on them.
        ButterKnife.bind(this);

        packNumber = getIntent().getIntExtra("_pack", packNumber);
        // Packs hold nine grids each, e.g. pack 2 gives offset 9 and grids 10 to 18.
        gridOffset = (packNumber - 1) * 9;
        realm = Realm.getDefaultInstance();

        grid1.setOnClickListener(this);
        grid2.setOnClickListener(this);
        grid3.setOnClickListener(this);
        grid4.setOnClickListener(this);
        grid5.setOnClickListener(this);
        grid6.setOnClickListener(this);
        grid7.setOnClickListener(this);
        grid8.setOnClickListener(this);
        grid9.setOnClickListener(this);

        lockedDialog = new LockedDialog(PackActivity.this, getString(R.string.gridLockedTitle), getString(R.string.gridLockedBody));
        back.setOnClickListener((View v) -> onBackPressed());

        // The title string is looked up by a name built at runtime, e.g. pack 2 reads the string
        // resource named "pack2".
        int packId = getResources().getIdentifier("pack" + packNumber, "string", getPackageName());
        tvTitle.setText(getString(packId));
    }

    @Override
    protected void onPause() {
        // Preferences are saved every time the screen leaves the foreground, including when a grid
        // is opened.
        PreferencesStore.savePreferences(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        realm.close();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Refreshing here rather than in onCreate means stars earned in GridActivity show up once
        // the user comes back.
        tvStars.setText("" + GameSettings.stars);

        int stars1, stars2, stars3, stars4, stars5, stars6, stars7, stars8, stars9;

        // A new query is built for each grid, because equalTo adds a condition to the query it is
        // called on. Each of the nine numbers must have a stored Grid, since the result of
        // findFirst is used directly.
        RealmQuery<Grid> query = realm.where(Grid.class);
        query.equalTo("num", gridOffset + 1);
        stars1 = query.findFirst().getStars();

        query = realm.where(Grid.class);
        query.equalTo("num", gridOffset + 2);
        stars2 = query.findFirst().getStars();

        query = realm.where(Grid.class);
        query.equalTo("num", gridOffset + 3);
        stars3 = query.findFirst().getStars();

        query = realm.where(Grid.class);
        query.equalTo("num", gridOffset + 4);
        stars4 = query.findFirst().getStars();

        query = realm.where(Grid.class);
        query.equalTo("num", gridOffset + 5);
        stars5 = query.findFirst().getStars();

        query = realm.where(Grid.class);
        query.equalTo("num", gridOffset + 6);
        stars6 = query.findFirst().getStars();

        query = realm.where(Grid.class);
        query.equalTo("num", gridOffset + 7);
        stars7 = query.findFirst().getStars();

        query = realm.where(Grid.class);
        query.equalTo("num", gridOffset + 8);
        stars8 = query.findFirst().getStars();

        query = realm.where(Grid.class);
        query.equalTo("num", gridOffset + 9);
        stars9 = query.findFirst().getStars();

        // Each tile gets its global number, so setLevel can compare it with GameSettings.level.
        grid1.setLevel(gridOffset + 1, stars1);
        grid2.setLevel(gridOffset + 2, stars2);
        grid3.setLevel(gridOffset + 3, stars3);
        grid4.setLevel(gridOffset + 4, stars4);
        grid5.setLevel(gridOffset + 5, stars5);
        grid6.setLevel(gridOffset + 6, stars6);
        grid7.setLevel(gridOffset + 7, stars7);
        grid8.setLevel(gridOffset + 8, stars8);
        grid9.setLevel(gridOffset + 9, stars9);
    }

}
