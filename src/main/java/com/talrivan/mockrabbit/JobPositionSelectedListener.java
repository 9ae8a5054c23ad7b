package com.talrivan.mockrabbit;

import android.view.View;
import android.widget.AdapterView;

/**
 * Reacts to a new job position chosen in the matching screen's spinner.
 */
class JobPositionSelectedListener implements AdapterView.OnItemSelectedListener {

    final JobResumeMatching matching;

    JobPositionSelectedListener(JobResumeMatching matching) {
        this.matching = matching;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view,
                               int position, long id) {
        // On selecting a spinner item
        String item = matching.positionSpinner
                .getSelectedItem().toString();
        // The spinner may report the same position again (restored from settings): no change.
        if (item.equals(matching.chosenPosition)) return;

        // This also runs when the spinner first shows its initial item, not only when the user
        // picks one.
        matching.chosenPosition = item;

        matching.skillFoundGroup.setTags();

        // Simulates a tap on beginnerButton, so its click listener runs as if the user had tapped
        // it after every position change.
        matching.beginnerButton.performClick();
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }
}
