/*
 * Shows a message text in a dialog that touching outside, cancelling and the back key cannot
 * close, so it stays until code calls dismiss. The message lives only in a field set by the
 * constructor, not in arguments. A re-created instance, detected by a non-null savedInstanceState,
 * therefore dismisses itself.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.res.LayoutIds;
import app.res.ViewIds;

public class MessageDialog extends DialogFragment {
    private Context context;
    private String message;


    public MessageDialog() {
    }

    public MessageDialog(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        RelativeLayout relativeLayout = new RelativeLayout(getActivity());
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // These two calls together stop outside touches and cancel requests from closing the
        // dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(relativeLayout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Consume the back key release so the dialog cannot be closed
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Returns true only for the back key's ACTION_UP. Its ACTION_DOWN and every other
                // key return false and go on to normal handling.
                return keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP;
            }
        });

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Re-created by the system: whoever showed it is gone and would never dismiss it, so it
        // closes.
        if (savedInstanceState != null) {
            dismiss();
            return null;
        }
        View view = inflater.inflate(LayoutIds.dialogMessage, container, false);

        TextView textView = view.findViewById(ViewIds.messageText);
        // message is null when the dialog was built through the no-argument constructor, and
        // setText then shows an empty text.
        textView.setText(message);

        return view;
    }


}
