/*
 * Shows a dialog with two cards. A tap on either card dismisses it and passes the stored items
 * list and text to SelectionListener.onSelected, together with a fixed label string and a
 * position: 1 for the first card, 0 for the second. Items and text are also stored in the
 * arguments bundle. A system re-created instance restores them and takes the host activity as
 * listener, or dismisses itself when the activity does not implement SelectionListener.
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

import java.util.List;

import app.res.LayoutIds;
import app.res.ViewIds;

public class ItemPickerDialog extends DialogFragment {
    private CardView firstCard, secondCard;
    private String text;
    private Context context;
    /**
     * Package-private; it is null after re-creation until onCreateView assigns the activity.
     */
    SelectionListener listener;
    private List items;

    public ItemPickerDialog() {
    }

    public ItemPickerDialog(Context context, List items, SelectionListener listener, String text) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.text = text;
        Bundle args = new Bundle();
        // The cast requires the passed list to be Serializable; any other List implementation
        // fails here with ClassCastException when the dialog is built.
        args.putSerializable("items", (java.io.Serializable) items);
        args.putString("text", text);
        setArguments(args);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        RelativeLayout relativeLayout = new RelativeLayout(getActivity());
        Dialog dialog = new Dialog(getActivity());
        // The feature must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(relativeLayout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog is sized to its content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Re-created by the system: the host activity is the listener, or the dialog closes.
        if (listener == null) {
            if (!(getActivity() instanceof SelectionListener)) {
                dismiss();
                return null;
            }
            listener = (SelectionListener) getActivity();
            // Restored from the bundle through an unchecked cast back to a raw List.
            items = (List) requireArguments().getSerializable("items");
            text = requireArguments().getString("text");
        }
        View view = inflater.inflate(LayoutIds.dialogItemPicker, container, false);


        firstCard = view.findViewById(ViewIds.firstOptionCard);
        secondCard = view.findViewById(ViewIds.secondOptionCard);

        firstCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // The dialog closes before the listener runs, as with the second card.
               dismiss();
               listener.onSelected(items, text, "બાબા", 1);
            }
        });

        secondCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                listener.onSelected(items, text,"બેબી",0);
            }
        });

        return view;
    }

    public interface SelectionListener {
        void onSelected(List items, String text, String addText, int position);
    }
}
