/*
 * DialogFragment that shows two strings in dialog_rashi. The four-argument constructor puts tithi
 * and the letter into the arguments Bundle. onCreateView reads them back from there, so they
 * survive the system recreating the dialog. onCreateDialog builds a bare, transparent window for
 * the inflated layout, and the close card dismisses it.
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
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import gujarati.newyear.calender.R;

import prefs.PrefsHelper;

/**
 * Shows today's tithi and the letters of the moon sign (chandra rashi), with a close card.
 */
public class RashiDialog extends DialogFragment {
    private Context context;
    private String tithi;
    private String rashiLetter;
    private PrefsHelper prefs;

    /**
     * Used when the system recreates the fragment; only the two strings then come back, from the
     * arguments.
     */
    public RashiDialog() {
    }

    public RashiDialog(Context context, String tithi, String rashiLetter, PrefsHelper prefs) {
        // context and prefs are kept only in fields, not in the arguments, so a recreated dialog
        // has them as null.
        this.context = context;
        this.tithi = tithi;
        this.rashiLetter = rashiLetter;
        this.prefs = prefs;
        Bundle args = new Bundle();
        args.putString("tithi", tithi);
        args.putString("rashiLetter", rashiLetter);
        setArguments(args);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new RelativeLayout(getActivity()));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both fields are reread from the arguments, which replaces the constructor's values with
        // the same strings.
        tithi = requireArguments().getString("tithi");
        rashiLetter = requireArguments().getString("rashiLetter");
        View view = inflater.inflate(R.layout.dialog_rashi, container, false);
        ((TextView) view.findViewById(R.id.rashiTithiText)).setText(tithi);
        ((TextView) view.findViewById(R.id.rashiLetterText)).setText(rashiLetter);
        view.findViewById(R.id.closeCard).setOnClickListener(v -> dismiss());
        return view;
    }
}
