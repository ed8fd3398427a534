/*
 * DialogFragment that shows one InfoItem. The constructor stores the item in the fragment's
 * arguments, and onCreateView reads it back from there. Because of this, the item is still
 * available when the system recreates the dialog through the no-argument constructor.
 * onCreateDialog builds a bare, transparent, wrap-content window, and the inflated dialog_info
 * layout fills it.
 */
package app.ads;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import gujarati.newyear.calender.R;

/**
 * Shows one nakshatra's details: its image, name, rashi, tree, deity and description.
 */
public class InfoDialog extends DialogFragment {
    private InfoItem item;

    /**
     * Needed when the system recreates the fragment; the item then comes only from the saved
     * arguments.
     */
    public InfoDialog() {
    }

    public InfoDialog(InfoItem item) {
        this.item = item;
        Bundle args = new Bundle();
        args.putSerializable("item", item);
        setArguments(args);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new RelativeLayout(getActivity()));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read from the arguments rather than the field, because the field is unset after
        // recreation. The name line reads like "3. name", and the detail gives three labelled
        // lines, a blank line, then the description.
        item = (InfoItem) requireArguments().getSerializable("item");
        View view = inflater.inflate(R.layout.dialog_info, container, false);
        ImageView image = view.findViewById(R.id.infoImage);
        // getIdentifier returns 0 when no drawable has that name.
        image.setImageResource(getResources().getIdentifier(item.image, "drawable", requireContext().getPackageName()));
        ((TextView) view.findViewById(R.id.infoName)).setText(item.count + ". " + item.name);
        ((TextView) view.findViewById(R.id.infoDetail)).setText("રાશિ : " + item.rashi + "\nવૃક્ષ : " + item.vruksh
                + "\nદેવ : " + item.dev + "\n\n" + item.detail);
        return view;
    }
}
