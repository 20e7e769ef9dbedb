/*
 * Shows a store dialog that lists up to five reward offers, each a row inflated from the same item
 * layout. onCreate builds and labels all five rows and binds their clicks. onStart runs on every
 * show: it clears the body and re-adds only the rows that RewardManager's static state still
 * allows, so claiming an offer hides its row the next time the dialog opens. Each click acts
 * through RewardManager, may report an amount to the PurchaseListener, and then dismisses the
 * dialog.
 */
package com.belnodex.arcrosswords.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belnodex.arcrosswords.R;
import com.belnodex.arcrosswords.ads.AdManager;
import com.belnodex.arcrosswords.rewards.RewardManager;

public class StoreDialog extends Dialog implements
        View.OnClickListener {

    private Activity activity;

    private TextView titleView;
    private LinearLayout bodyLayout;
    private View itemOne;
    private View itemTwo;
    private View itemThree;
    private View itemFour;
    private View itemFive;

    /**
     * Receives the amount of a granted offer: 2 for rows two, three and five, and 4 for row four.
     * Row one does not call it.
     */
    PurchaseListener listener;

    public interface PurchaseListener {
        void onPurchase(int item);
    }

    public StoreDialog(Activity a, PurchaseListener p) {
        super(a);
        this.activity = a;
        listener = p;
    }

    private void bindItemClicks() {
        // Row one only starts a rewarded video and reports nothing to the listener.
        itemOne.setOnClickListener(v -> {
            AdManager.showRewardedVideo();
            dismiss();
        });
        itemTwo.setOnClickListener(v -> {
            // openSecondOffer runs before availability is checked, so it is called even when no
            // reward follows. When the action is available, the claimed flag is set, and that flag
            // drops this row at the next onStart.
            RewardManager.openSecondOffer(activity);
            if (RewardManager.isActionAvailable(activity)) {
                RewardManager.secondOfferClaimed = true;
                listener.onPurchase(2);
            }
            dismiss();
        });
        itemThree.setOnClickListener(v -> {
            RewardManager.openThirdOffer(activity);
            if (RewardManager.isActionAvailable(activity)) {
                RewardManager.thirdOfferClaimed = true;
                listener.onPurchase(2);
            }
            dismiss();
        });
        itemFour.setOnClickListener(v -> {
            // Unlike rows two and three, availability is checked before the offer is opened. An
            // unavailable action shows an error toast instead.
            if (RewardManager.isActionAvailable(activity)) {
                RewardManager.openFourthOffer(activity);
                // Each reward takes two available clicks. With progress 0, the first click only
                // raises it to 1. The second click sees 1, then grants 4, counts the reward,
                // stamps the time and resets progress to 0.
                if (RewardManager.fourthOfferProgress > 0) {
                    RewardManager.fourthOfferTime = System.currentTimeMillis();
                    RewardManager.fourthOfferRewardCount++;
                    RewardManager.fourthOfferProgress = 0;
                    RewardManager.fourthOfferMark = "*";
                    listener.onPurchase(4);
                } else {
                    RewardManager.fourthOfferProgress++;
                }
            } else {
                Toast.makeText(activity, activity.getResources().getString(R.string.appError),
                        Toast.LENGTH_SHORT).show();
            }
            dismiss();
        });
        itemFive.setOnClickListener(v -> {
            RewardManager.openFifthOffer(activity);
            if (RewardManager.isActionAvailable(activity)) {
                // The count rises on each available click, and the listener fires only when the
                // count reaches exactly 2. From then on, onStart leaves this row out.
                RewardManager.fifthOfferCount++;
                if (RewardManager.fifthOfferCount == 2) {
                    listener.onPurchase(2);
                }
            }
            dismiss();
        });
    }


    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_store);
        titleView = findViewById(R.id.storeTitle);
        bodyLayout = findViewById(R.id.storeBody);
        // Because attachToRoot is false, the rows are not added to the layout here; onStart adds
        // them. Passing bodyLayout still gives the rows their layout parameters from it.
        itemOne = LayoutInflater.from(getContext()).inflate(R.layout.dialog_store_item, bodyLayout, false);
        itemTwo = LayoutInflater.from(getContext()).inflate(R.layout.dialog_store_item, bodyLayout, false);
        itemThree = LayoutInflater.from(getContext()).inflate(R.layout.dialog_store_item, bodyLayout, false);
        itemFour = LayoutInflater.from(getContext()).inflate(R.layout.dialog_store_item, bodyLayout, false);
        itemFive = LayoutInflater.from(getContext()).inflate(R.layout.dialog_store_item, bodyLayout, false);
        ((ImageView)itemOne.findViewById(R.id.itemIco)).setImageResource(R.drawable.store_ic_1);
        ((ImageView)itemTwo.findViewById(R.id.itemIco)).setImageResource(R.drawable.store_ic_2);
        ((ImageView)itemThree.findViewById(R.id.itemIco)).setImageResource(R.drawable.store_ic_3);
        ((ImageView)itemFour.findViewById(R.id.itemIco)).setImageResource(R.drawable.store_ic_4);
        ((ImageView)itemFive.findViewById(R.id.itemIco)).setImageResource(R.drawable.store_ic_5);
        ((TextView) itemOne.findViewById(R.id.itemTxt)).setText(activity.getString(R.string.store1));
        ((TextView) itemTwo.findViewById(R.id.itemTxt)).setText(activity.getString(R.string.store2));
        ((TextView) itemThree.findViewById(R.id.itemTxt)).setText(activity.getString(R.string.store3));
        ((TextView) itemFour.findViewById(R.id.itemTxt)).setText(activity.getString(R.string.store4));
        ((TextView) itemFive.findViewById(R.id.itemTxt)).setText(activity.getString(R.string.store5));
        ((TextView) itemOne.findViewById(R.id.itemNum)).setText("1 " + activity.getString(R.string.help));
        ((TextView) itemTwo.findViewById(R.id.itemNum)).setText("2 " + activity.getString(R.string.help));
        ((TextView) itemThree.findViewById(R.id.itemNum)).setText("2 " + activity.getString(R.string.help));
        ((TextView) itemFour.findViewById(R.id.itemNum)).setText("4 " + activity.getString(R.string.help));
        ((TextView) itemFive.findViewById(R.id.itemNum)).setText("2 " + activity.getString(R.string.help));
        // Bound once here, since the same row views are reused on every show.
        bindItemClicks();
    }

    @Override
    public void onStart() {

        final Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        final WindowManager.LayoutParams windowParams = window.getAttributes();
        final DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        windowParams.width = (int) (0.85 * dm.widthPixels);
        window.getAttributes().windowAnimations = R.style.zoomAnimation;
        window.setAttributes(windowParams);
        // fill in the store items according to what's available:
        bodyLayout.removeAllViews();
        // The body is cleared just before this because the same row views are added again on every
        // show, and a view cannot have two parents. Row one is always listed.
        bodyLayout.addView(itemOne);
        if (!RewardManager.secondOfferClaimed) bodyLayout.addView(itemTwo);
        if (!RewardManager.thirdOfferClaimed) bodyLayout.addView(itemThree);
        // Whether row four is listed is decided inside RewardManager, not by a field read here.
        if (RewardManager.isFourthOfferAvailable(activity)) bodyLayout.addView(itemFour);
        // Row five is listed while the count is 0 or 1; the second rewarded click raises it to 2
        // and the row disappears.
        if (RewardManager.fifthOfferCount <= 1) bodyLayout.addView(itemFive);
        super.onStart();
    }
}
