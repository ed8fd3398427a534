/*
 * Shows a bottom, full-width dialog with two cards. One card only dismisses it; the other calls
 * MoreListener.onMore and leaves the dialog open. Nothing is stored in an arguments bundle, so
 * after the system re-creates the fragment the listener can only come from the host activity. If
 * that activity does not implement MoreListener, the dialog dismisses itself.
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
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;

import prefs.PrefsHelper;
import app.res.LayoutIds;
import app.res.Styles;
import app.res.ViewIds;

public class ChoiceDialog extends DialogFragment {
    private CardView closeCard;
    private CardView moreCard;
    private Context context;
    private MoreListener listener;

    private PrefsHelper ratingStore;

    /**
     * Needed for re-creation by the system; the fields stay null until onCreateView fills in the
     * listener.
     */
    public ChoiceDialog() {
    }

    public ChoiceDialog(Context context, MoreListener listener, PrefsHelper ratingStore) {
        this.context = context;
        this.listener = listener;
        this.ratingStore = ratingStore;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The empty RelativeLayout is a placeholder; the view from onCreateView is placed into the
        // dialog by DialogFragment.
        RelativeLayout relativeLayout = new RelativeLayout(getActivity());
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(relativeLayout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Bottom of the screen at full width, matching the rating dialog's bottom-sheet look.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // The window animation is a style resource id written straight into the window attributes.
        dialog.getWindow().getAttributes().windowAnimations = Styles.dialogAnimation;
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Re-created by the system: the host activity is the listener, or the dialog closes.
        if (listener == null) {
            if (!(getActivity() instanceof MoreListener)) {
                dismiss();
                return null;
            }
            listener = (MoreListener) getActivity();
        }
        View view = inflater.inflate(LayoutIds.dialogChoice, container, false);
        closeCard = view.findViewById(ViewIds.closeCard);
        moreCard = view.findViewById(ViewIds.moreCard);


        closeCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        moreCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is not dismissed here, so whether it closes is up to the host.
                listener.onMore();
            }
        });


        return view;
    }

    public interface MoreListener {
        void onMore();
    }
}
