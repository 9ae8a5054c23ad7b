/*
 * First welcome slide, a page inflated from welcome_slide1 that starts no animation when it
 * becomes visible. newInstance() packs its two arguments into the fragment's arguments.
 * onCreateView() inflates the layout and keeps a reference to the white circle image.
 */
package com.talrivan.mockrabbit.register;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.talrivan.mockrabbit.R;

public class WelcomeSlideOneFragment extends Fragment {

    /**
     * Set from R.id.img_whitecircle in onCreateView(); null until that runs.
     */
    ImageView whiteCircleView;

    /**
     * someInt and someTitle go into a Bundle under keys of the same names before it is handed to
     * setArguments().
     */
    public static WelcomeSlideOneFragment newInstance(int someInt, String someTitle) {

        WelcomeSlideOneFragment welcomeSlideOneFragment = new WelcomeSlideOneFragment();

        Bundle args = new Bundle();
        args.putInt("someInt", someInt);
        args.putString("someTitle", someTitle);

        welcomeSlideOneFragment.setArguments(args);

        return welcomeSlideOneFragment;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Logs at verbose level under the tag "pause called" each time the fragment pauses.
        Log.v("pause called", "1");
    }

    @Override
    public void setUserVisibleHint(boolean isVisible) {
        // Only defers to Fragment, so unlike the other slides this page does nothing on a
        // visibility change.
        super.setUserVisibleHint(isVisible);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View layoutView = inflater.inflate(R.layout.welcome_slide1, container, false);
        whiteCircleView = (ImageView) layoutView.findViewById(R.id.img_whitecircle);
        return layoutView;
    }
}
