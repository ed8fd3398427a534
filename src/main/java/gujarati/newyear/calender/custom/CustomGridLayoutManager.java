/*
 * A LinearLayoutManager whose vertical scrolling stays off until setScrollEnabled(true) is called,
 * then follows the normal LinearLayoutManager rule.
 */
package gujarati.newyear.calender.custom;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class CustomGridLayoutManager extends LinearLayoutManager {
    private boolean isScrollEnabled = false;

    public CustomGridLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // Both must hold, so with the flag false the list won't scroll vertically even when its
        // content overflows.
        return isScrollEnabled && super.canScrollVertically();
    }
}
