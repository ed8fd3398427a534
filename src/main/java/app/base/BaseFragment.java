/*
 * Subclasses supply only a layout and a title. onCreateView inflates the layout without attaching
 * it. onViewCreated then finds the optional title and menu button and wires them. onMenuProgress
 * can be called as the menu moves, and it uses the button found earlier.
 */
package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.res.ViewIds;

import gujarati.newyear.calender.SplashActivity;

/**
 * Base of the fragments shown in SplashActivity's container. Inflates getLayoutId(), writes
 * getTitle() into the layout's "title" text and lets its "menu_button" open the side menu.
 */
public abstract class BaseFragment extends Fragment {

  /**
   * Null until onViewCreated, and it stays null when the layout has no menu button, so
   * onMenuProgress then does nothing.
   */
  private View menuButton;

  public abstract int getLayoutId();

  public abstract String getTitle();

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(getLayoutId(), container, false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    TextView titleView = view.findViewById(ViewIds.title);
    if (titleView != null) titleView.setText(getTitle());
    menuButton = view.findViewById(ViewIds.menu_button);
    // The click opens the menu only when the host is a SplashActivity; in any other activity the
    // button gets no listener.
    if (menuButton != null && getActivity() instanceof SplashActivity)
      menuButton.setOnClickListener(v -> ((SplashActivity) getActivity()).openContentMenu());
  }

  /** Follows the side menu as it slides open (0 closed, 1 open): the menu button fades out. */
  public void onMenuProgress(float progress) {
    // Example: a half-open menu (0.5) gives the button an alpha of 0.5.
    if (menuButton != null) menuButton.setAlpha(1f - progress);
  }
}
