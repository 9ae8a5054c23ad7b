/*
 * Passes the chosen zero-based spinner position straight to
 * ResultCompareFragment.showComparison(), reaching it through the SpinnerClickListener that
 * installed this listener. Clearing the selection does nothing.
 */
package com.talrivan.mockrabbit.register;

import android.view.View;
import android.widget.AdapterView;

/*
   Shows the comparison for the selected spinner entry.
    */
class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final SpinnerClickListener owner;

    SpinnerItemSelectedListener(SpinnerClickListener owner) {
        this.owner = owner;
    }
    @Override
    public void onItemSelected (AdapterView<?> parent, View view, int position, long id)
    {
        owner.owner.showComparison(position);
    }

    @Override
    public void onNothingSelected (AdapterView<?> parent) { }
}
