/*
 * Each tap builds a fresh ArrayAdapter over ResultCompareFragment's candidateNames, so the list
 * matches the names at tap time. It installs the adapter and a SpinnerItemSelectedListener, then
 * calls performClick() to open the drop-down.
 */
package com.talrivan.mockrabbit.register;

import android.view.View;
import android.widget.ArrayAdapter;

/*
   Fills the comparison spinner and opens it.
    */
class SpinnerClickListener implements View.OnClickListener {
    final ResultCompareFragment owner;

    SpinnerClickListener(ResultCompareFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onClick (View v)
    {
        try {
            ArrayAdapter adapter = new ArrayAdapter<>(owner.getActivity(), android.R.layout.simple_spinner_item, owner.candidateNames);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            owner.compareSpinner.setAdapter(adapter);
            owner.compareSpinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(this));
            owner.compareSpinner.performClick();

        } catch (Exception e) {e.printStackTrace();}
    }
}
