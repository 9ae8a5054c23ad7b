/*
 * Fills JobResumeMatching's position spinner from the active positions the server returns. On HTTP
 * 200 it builds an array with a Select Position prompt at index 0 followed by each title, and sets
 * it as the spinner's adapter. When the screen was opened from settings, it also selects the saved
 * default position and restores the saved experience choice. Any other status does nothing, while
 * a request failure closes the progress dialog and shows a toast.
 */
package com.talrivan.mockrabbit;

import android.widget.ArrayAdapter;

import com.talrivan.mockrabbit.model.ActivePositionsResponse;
import com.talrivan.mockrabbit.util.ToastHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PositionCallback implements Callback<ActivePositionsResponse> {
    private final JobResumeMatching activity;

    PositionCallback(JobResumeMatching activity) { this.activity = activity; }

    @Override
    public void onResponse(Call<ActivePositionsResponse> call, Response<ActivePositionsResponse> response) {
        int statusCode = response.code();
        if(statusCode == 200) {
            try {
                int position = 0;
                // The array is one longer than the list to hold the prompt, so title k goes to
                // index k+1; with two positions, the titles sit at indexes 1 and 2.
                String [] list = new String[response.body().getActivePositions().size()+1];
                list[0] = "Select Position";
                // Remember the index of the saved position when opened from settings
                for(int j=1; j<= response.body().getActivePositions().size(); j++){
                    list[j] = response.body().getActivePositions().get(j-1).getTitle();
                    if(activity.fromSettings){
                        // If several titles match ignoring case the last one wins, and if none
                        // match, position stays 0 so the prompt is selected.
                        if(activity.session.getDefaultPosition().equalsIgnoreCase(response.body().getActivePositions().get(j-1).getTitle())){
                            position = j;
                        }
                    }
                }
                ArrayAdapter<String> positionAdapter = new ArrayAdapter<>(activity, R.layout.spinner_item,list);
                activity.positionSpinner.setAdapter(positionAdapter);
                if(activity.fromSettings){
                    try {
                        activity.experience = activity.session.getExp();
                        // Selection and the experience button are restored only when opened from
                        // settings. A failure here is logged and the adapter stays set.
                        activity.positionSpinner.setSelection(position);
                        activity.selectExperienceButton();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                // Errors while building the list close the dialog but show no toast.
                if (activity.progressDialog != null) {
                    if (activity.progressDialog.isShowing()) {
                        activity.progressDialog.dismiss();
                    }
                }
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<ActivePositionsResponse> call, Throwable t) {
        if (activity.progressDialog != null) {
            if (activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
        }
        ToastHelper.show("Oops.. Something went wrong. Please Try Again Later", activity);
    }
}
