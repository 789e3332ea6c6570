/*
 * Loads the centers for the city chosen in the spinner.
 */
package in.ralnedex.artofliving.fragments;

import android.view.View;
import android.widget.AdapterView;

class CentersSpinnerListener implements AdapterView.OnItemSelectedListener{
    final CentersFragment fragment;
    
    CentersSpinnerListener(CentersFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
            long id) {
        // The spinner position indexes fragment.cities directly, so the spinner items must be in
        // the same order as that array.
        fragment.loadCenters(fragment.cities[position]);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
