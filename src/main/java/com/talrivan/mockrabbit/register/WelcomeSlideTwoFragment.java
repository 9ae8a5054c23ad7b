/*
 * Second welcome slide, which waves its hand image each time the pager reports the page as
 * visible. Only the first leg of the wave is started here; FirstRotationEndListener and
 * SecondRotationEndListener carry on from it and reach the view through this fragment's
 * package-private handView. onCreateView() must have run before the hint, because that is where
 * handView is bound.
 */
package com.talrivan.mockrabbit.register;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.talrivan.mockrabbit.R;

public class WelcomeSlideTwoFragment extends Fragment {

    /**
     * Read by this class and by both rotation listeners; null until onCreateView() binds it from
     * R.id.img_hand.
     */
    ImageView handView;

    /**
     * Stores the two arguments under the keys "someInt" and "someTitle" and hands the Bundle to
     * setArguments().
     */
    public static WelcomeSlideTwoFragment newInstance(int someInt, String someTitle) {

        WelcomeSlideTwoFragment welcomeSlideTwoFragment = new WelcomeSlideTwoFragment();

        Bundle args = new Bundle();
        args.putInt("someInt", someInt);
        args.putString("someTitle", someTitle);

        welcomeSlideTwoFragment.setArguments(args);
        return welcomeSlideTwoFragment;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        // Each setUserVisibleHint(true) swings the hand 0° to 60° to -60° to 0°, three 1000 ms legs of 3 seconds in
        // all, chained through FirstRotationEndListener and SecondRotationEndListener.
        if (isVisible) {
            // Rotate the hand
            RotateAnimation anim = new RotateAnimation(0f, 60f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            anim.setDuration(1000);
            anim.setInterpolator(new LinearInterpolator());
            handView.startAnimation(anim);
            try {
                // The listener is attached right after startAnimation(); the end callback comes
                // later, while the view draws, so the chain still starts.
                anim.setAnimationListener(new FirstRotationEndListener(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View layoutView = inflater.inflate(R.layout.welcome_slide2, container, false);
        handView = (ImageView) layoutView.findViewById(R.id.img_hand);
        return layoutView;
    }
}
