/*
 * Shows the privacy policy by inflating fragment_privacy. The text and the scrolling come from
 * that layout alone.
 */
package spg.wallpaper.fifa.football.players.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import spg.wallpaper.fifa.football.players.R;

/**
 * The privacy policy's text in a scrolling view.
 */
public class PrivacyPolicy extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_privacy, container, false);
    }
}
