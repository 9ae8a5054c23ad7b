/*
 * Static about-us screen: onCreate attaches the back button's listener and the bottom navigation
 * listener, and marks the settings tab as selected.
 */
package com.talrivan.mockrabbit;

import android.os.Bundle;
import android.widget.Button;

import com.talrivan.mockrabbit.util.BottomNavigationViewHelper;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * About-us screen; the text is part of the layout.
 */
public class SettingAboutUs extends BaseActivityNew {
    Button backButton;

    /**
     * Field initialiser, so the listener exists before onCreate attaches it.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navigationListener
            = new SettingAboutUsNavListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_about_us);
        backButton = (Button) findViewById(R.id.btn_bck);
        backButton.setOnClickListener(new SettingAboutUsBackListener(this));

        BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(navigationListener);
        BottomNavigationViewHelper.configure(navigation);
        // The listener is attached first, so selecting the settings item here also passes it to
        // SettingAboutUsNavListener.
        navigation.setSelectedItemId(R.id.navigation_setting);
    }
}
