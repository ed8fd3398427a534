/*
 * Shows the stored user profile. When the view is ready, it reads name, email and photo from
 * PrefsHelper and passes the photo to Glide.
 */
package app.res;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;

import app.base.BaseFragment;

import gujarati.newyear.calender.R;

import prefs.PrefsHelper;

/**
 * The signed-in user's name, email and photo, as LogInActivity stored them.
 */
public class ProfileFragment extends BaseFragment {

  @Override
  public int getLayoutId() {
    return R.layout.fragment_profile;
  }

  @Override
  public String getTitle() {
    return "પ્રોફાઇલ";
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // A new PrefsHelper opens the same shared preferences file, so it sees whatever LogInActivity
    // wrote there.
    PrefsHelper prefs = new PrefsHelper(requireContext());
    ((TextView) view.findViewById(R.id.profileNameText)).setText(prefs.getUserName());
    ((TextView) view.findViewById(R.id.profileEmailText)).setText(prefs.getUserEmail());
    // Glide shows the placeholder while the photo loads and the same drawable if loading fails.
    // The request follows this fragment's lifecycle, so it stops when the fragment goes away.
    Glide.with(this)
        .load(prefs.getUserPhoto())
        .placeholder(R.drawable.profile_gujarati_calendar)
        .error(R.drawable.profile_gujarati_calendar)
        .into((ImageView) view.findViewById(R.id.profileImage));
  }
}
