/*
 * Shows a two-card dialog. The first card closes it and calls ActionListener.onConfirm; the second
 * passes the stored Intent to onIntentSelected and leaves the dialog open. The Intent and an int
 * that decides whether the second card shows are kept in fields and also in the arguments bundle.
 * When the system re-creates the fragment through the no-argument constructor, onCreateView
 * restores them and takes the host activity as the listener.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;

import app.res.LayoutIds;
import app.res.ViewIds;

public class ActionDialog extends DialogFragment {

    private CardView firstCard;
    private CardView secondCard;

    private int visibility;
    private Context context;
    private ActionListener listener;

    private Intent intent;

    /**
     * Used by the system on re-creation; listener stays null, which onCreateView checks.
     */
    public ActionDialog() {
    }

    public ActionDialog(Context context, ActionListener listener, Intent intent, int visibility) {
        this.context = context;
        this.listener = listener;
        this.intent = intent;
        this.visibility = visibility;
        Bundle args = new Bundle();
        args.putParcelable("intent", intent);
        args.putInt("visibility", visibility);
        setArguments(args);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The empty RelativeLayout is only a placeholder; DialogFragment puts the view returned by
        // onCreateView into this dialog.
        RelativeLayout relativeLayout = new RelativeLayout(getActivity());
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(relativeLayout);
        // A transparent window background leaves only the inflated layout visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Re-created by the system: the host activity is the listener, or the dialog closes.
        if (listener == null) {
            if (!(getActivity() instanceof ActionListener)) {
                dismiss();
                return null;
            }
            listener = (ActionListener) getActivity();
            intent = requireArguments().getParcelable("intent");
            visibility = requireArguments().getInt("visibility");
        }
        View view = inflater.inflate(LayoutIds.dialogAction, container, false);


        firstCard = view.findViewById(ViewIds.primaryCard);
        secondCard = view.findViewById(ViewIds.secondaryCard);

        // 1 shows the second action, 2 hides it
        if (visibility == 1) {
            secondCard.setVisibility(View.VISIBLE);
        } else if (visibility == 2) {
            // Any value other than 1 or 2 matches neither branch, so the second card keeps the
            // visibility set in the layout.
            secondCard.setVisibility(View.GONE);
        }

        firstCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the callback, so the listener runs with the
                // dialog already closing.
                dismiss();
                listener.onConfirm();
            }
        });
        secondCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No dismiss here; the dialog stays open after the intent is handed over.
                listener.onIntentSelected(intent);
            }
        });

        return view;
    }

    public interface ActionListener {
        void onConfirm();
        void onIntentSelected(Intent intent);
    }
}
