/*
 * Shows a full-screen dialog with two cards. The first calls ConfirmListener.onConfirm and
 * dismisses only when NetworkUtils reports a connected network; otherwise the tap does nothing.
 * The second card ends the process. As in the other dialogs here, a system re-created instance
 * takes the host activity as its listener or dismisses itself.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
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

public class ConfirmExitDialog extends DialogFragment {

    private CardView yesCard;
    private CardView exitCard;
    private Context context;
    private ConfirmListener listener;

    /**
     * Required for re-creation by the system; the listener is then taken from the activity in
     * onCreateView.
     */
    public ConfirmExitDialog() {
    }

    public ConfirmExitDialog(Context context, ConfirmListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        RelativeLayout relativeLayout = new RelativeLayout(getActivity());
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(relativeLayout);
        // A transparent window background leaves only the inflated layout visible over the screen.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // MATCH_PARENT in both directions, so the prompt covers the whole screen.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Re-created by the system: the host activity is the listener, or the dialog closes.
        if (listener == null) {
            if (!(getActivity() instanceof ConfirmListener)) {
                dismiss();
                return null;
            }
            listener = (ConfirmListener) getActivity();
        }
        View view = inflater.inflate(LayoutIds.dialogConfirmExit, container, false);
        yesCard = view.findViewById(ViewIds.primaryCard);
        exitCard = view.findViewById(ViewIds.secondaryCard);

        yesCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only proceeds (and closes) when a network connection is available
                if(NetworkUtils.isNetworkAvailable(getContext())) {
                    // The listener runs before dismiss, while the dialog is still showing.
                    listener.onConfirm();
                    dismiss();
                }
            }
        });

        exitCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // System.exit(0) ends the whole process with status 0, without dismissing the
               // dialog or running the normal activity lifecycle callbacks.
               System.exit(0);
            }
        });

        return view;
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
