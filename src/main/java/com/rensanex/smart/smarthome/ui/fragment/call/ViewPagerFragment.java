package com.rensanex.smart.smarthome.ui.fragment.call;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * A page of a view pager on a call screen. The host tells each page when its video goes in or out
 * of fullscreen; by default the page hides its own view while fullscreen and shows it again after.
 * Pages that must stay as they are override fullscreenToggled with an empty body.
 */
public class ViewPagerFragment extends Fragment {

    public void fullscreenToggled(Boolean isFullscreen) {
        View view = getView();
        if (view != null) {
            view.setVisibility(Boolean.TRUE.equals(isFullscreen) ? View.GONE : View.VISIBLE);
        }
    }
}
