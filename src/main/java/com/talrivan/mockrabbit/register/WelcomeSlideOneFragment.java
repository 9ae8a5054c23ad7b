package com.talrivan.mockrabbit.register;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.i_2;

import com.talrivan.mockrabbit.R;

public class WelcomeSlideOneFragment extends i_2 {

    ImageView whiteCircleView;

    /**
     * someInt and someTitle go into a Bundle under keys of the same names before it is handed to
     * m().
     */
    public static WelcomeSlideOneFragment newInstance(int someInt, String someTitle) {

        WelcomeSlideOneFragment welcomeSlideOneFragment = new WelcomeSlideOneFragment();

        Bundle args = new Bundle();
        args.putInt("someInt", someInt);
        args.putString("someTitle", someTitle);

        welcomeSlideOneFragment.m(args);

        return welcomeSlideOneFragment;
    }

    @Override
    public void O() {
        super.O();
        Log.v("pause called", "1");
    }

    @Override
    public void j(boolean isVisible) {
        super.j(isVisible);
    }


    @Override
    public View a(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View layoutView = inflater.inflate(R.layout.welcome_slide1, container, false);
        whiteCircleView = (ImageView) layoutView.findViewById(R.id.img_whitecircle);
        return layoutView;
    }
}
