/*
 * Uses the last child as the content, which slides over the menu beneath it. openMenu and
 * closeMenu set menuOpen and then run one shared ViewSlideScaleAnimation on the content. The
 * animation's raw progress is turned into 0 (closed) to 1 (open) for the listener. While the menu
 * is open, a down touch on the shifted content is intercepted and closes the menu.
 */
package gujarati.newyear.calender.newDrawer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds the side menu (first child) under the content (last child). Opening slides and scales the
 * content aside with ViewSlideScaleAnimation to show the menu, closing brings it back; a tap on the
 * shifted content closes the menu. Progress (0 closed, 1 open) goes to the MenuActionListener.
 */
public class ContentMenuLayout extends FrameLayout {

    /**
     * Receives the openness during each animation frame, from 0 closed to 1 open.
     */
    public interface MenuActionListener {
        void onMenuProgressChanged(float progress);
    }

    /**
     * Created on first use and reused afterwards. It keeps the view that was the last child at
     * that moment.
     */
    private ViewSlideScaleAnimation animation;
    private MenuActionListener listener;
    /**
     * Switched before each animation starts, so the progress listener already knows the direction.
     */
    private boolean menuOpen;

    public ContentMenuLayout(Context context) {
        super(context);
    }

    public ContentMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isMenuOpen() {
        return menuOpen;
    }

    public void setOnProgressMenuChangedListener(MenuActionListener listener) {
        this.listener = listener;
    }

    public void openMenu() {
        // A second call while the menu is open does nothing, so a running animation isn't
        // restarted.
        if (menuOpen) return;
        menuOpen = true;
        run(slide().setupExit());
    }

    public void closeMenu() {
        if (!menuOpen) return;
        menuOpen = false;
        run(slide().setupReveal());
    }

    // One animation for the content, set up for each run by openMenu or closeMenu.
    private ViewSlideScaleAnimation slide() {
        if (animation == null) {
            animation = new ViewSlideScaleAnimation(getChildAt(getChildCount() - 1), 0.8f, 0.6f);
            animation.setListener(progress -> {
                // Raw progress runs 0 to 1 in both directions. While closing, menuOpen is already
                // false, so raw 0.25 is reported as 0.75, still mostly open.
                if (listener != null) listener.onMenuProgressChanged(menuOpen ? progress : 1f - progress);
            });
        }
        return animation;
    }

    private void run(ViewSlideScaleAnimation slide) {
        View content = getChildAt(getChildCount() - 1);
        // reset lets the same Animation object play again from its start.
        slide.reset();
        content.startAnimation(slide);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        View content = getChildAt(getChildCount() - 1);
        // The edge is the content's left side when it is scaled about its centre. For example,
        // with width 1000 and scaleX 0.8 it lies at getX() plus 100.
        if (menuOpen && event.getActionMasked() == MotionEvent.ACTION_DOWN
                && event.getX() >= content.getX() + content.getWidth() * (1f - content.getScaleX()) / 2f) {
            closeMenu();
            // Consuming the down touch keeps the content's children from getting the touch that
            // closed the menu.
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }
}
