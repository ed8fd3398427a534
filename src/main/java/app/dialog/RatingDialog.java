/*
 * Shows a bottom-anchored dialog with a rating bar, a cancel card and a submit card. When ads are
 * on and the stored purchase state is 0, it also shows a medium-rectangle banner. Each rating
 * change goes straight to RatingListener.onRatingChanged, and submit calls onSubmit without
 * closing; only cancel dismisses. After system re-creation, the activity becomes both context and
 * listener and a new PrefsHelper is built from it; otherwise the dialog closes. The banner is
 * destroyed in onDestroyView together with its view.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import gujarati.newyear.calender.view.ratingBar.ScaleRatingBar;

import app.ads.AdHelper;
import prefs.PrefsHelper;
import app.res.LayoutIds;
import app.res.Styles;
import app.res.ViewIds;
import app.ui.BaseRatingBar;

public class RatingDialog extends DialogFragment {
    private CardView cancelCard;
    private CardView submitCard;
    private ScaleRatingBar ratingBar;
    /**
     * Null after re-creation until onCreateView takes the activity.
     */
    private RatingListener listener;

    private PrefsHelper ratingStore;

    private Context context;

    LinearLayout adContainer;

    private AdView adView;

    public RatingDialog() {
    }

    public RatingDialog(Context context, RatingListener listener, PrefsHelper ratingStore) {
        this.context = context;
        this.listener = listener;
        this.ratingStore = ratingStore;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        RelativeLayout relativeLayout = new RelativeLayout(getActivity());
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(relativeLayout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With the full width set below, the dialog fills the width at the bottom of the screen.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().getAttributes().windowAnimations = Styles.dialogAnimation;
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Re-created by the system: the host activity is the listener, or the dialog closes.
        if (listener == null) {
            if (!(getActivity() instanceof RatingListener)) {
                dismiss();
                return null;
            }
            // context is set first because the PrefsHelper below and the AdView both use it.
            context = getActivity();
            listener = (RatingListener) getActivity();
            ratingStore = new PrefsHelper(context);
        }
        View view = inflater.inflate(LayoutIds.dialogRating, container, false);
        cancelCard = view.findViewById(ViewIds.primaryCard);
        submitCard = view.findViewById(ViewIds.secondaryCard);
        ratingBar = view.findViewById(ViewIds.ratingBar);
        adContainer = view.findViewById(ViewIds.adContainer);

        // Both conditions must hold: the flag string must equal "true" exactly, case included, and
        // getPurchaseState() must return 0; otherwise the container is hidden.
        if(AdHelper.interstitialEnabled.equals("true") && ratingStore.getPurchaseState()==0){
            // The AdView is built from the constructor's context (the host activity once re-created).
            adView = new AdView(context);
            adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            adView.setAdUnitId(AdHelper.rectangleAdUnitId);
            AdRequest adRequest = new AdRequest.Builder().build();
            adContainer.addView(adView);
            adView.loadAd(adRequest);
        }else{
            // GONE takes the container out of the layout, so it occupies no space in the dialog.
            adContainer.setVisibility(View.GONE);
        }


        ratingBar.setOnRatingChangeListener(new BaseRatingBar.RatingChangeListener() {
            @Override
            public void onRatingChanged(BaseRatingBar ratingBar, float rating, boolean fromUser) {
                // fromUser is ignored, so changes made from code are forwarded the same way as
                // user taps.
                listener.onRatingChanged(rating);
            }
        });
        cancelCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        submitCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submit leaves the dialog open; closing it is up to the listener.
                listener.onSubmit();
            }
        });


        return view;
    }

    @Override
    public void onDestroyView() {
        // The banner goes with the view that holds it.
        if (adView != null) adView.destroy();
        super.onDestroyView();
    }

    public interface RatingListener {
        void onSubmit();

        void onRatingChanged(Float rating);
    }
}
