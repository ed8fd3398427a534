/*
 * Lets the user type a suggestion and send it to the support number by opening a WhatsApp send
 * link; a second card navigates back.
 */
package app.calendar;

import app.base.BaseFragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import app.res.ViewIds;
import app.res.LayoutIds;

import app.ads.AdHelper;

import prefs.PrefsHelper;

public class WhatsAppShareFragment extends BaseFragment {
  private CardView backCard, sendCard;
  private EditText messageInput;
  private PrefsHelper prefs;
  
  @Override
  public int getLayoutId() {
    return LayoutIds.whatsapp_share;
  }
  
  @Override
  public String getTitle() {
    return "સલાહ સૂચન";
  }
  
  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    prefs = new PrefsHelper(getActivity());
    messageInput = view.findViewById(ViewIds.message_input);
    backCard = view.findViewById(ViewIds.back_card);
    sendCard = view.findViewById(ViewIds.send_card);
    backCard.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // Back goes through the host activity's back handling.
            getActivity().onBackPressed();
          }
        });
    sendCard.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // Only an empty string is rejected; text of spaces alone passes.
            if (messageInput.getText().toString().isEmpty()) {
              Toast.makeText(getContext(), "સલાહ સૂચન લખવાનું બાકી છે", Toast.LENGTH_SHORT).show();
              return;
            }
            // Only the typed text is percent-encoded; promoFooter is prepended as it stands.
            String msg = AdHelper.promoFooter + Uri.encode(messageInput.getText().toString());
            Uri uri = Uri
                    .parse(String.format("https://api.whatsapp.com/send?phone=%s&text=%s", AdHelper.supportPhone, msg));
            // ACTION_VIEW opens whichever app handles the link; with none available startActivity
            // throws ActivityNotFoundException.
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
          }
        });
  }
}
