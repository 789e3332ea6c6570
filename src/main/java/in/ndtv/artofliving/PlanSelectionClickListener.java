/*
 * Reads which subscription radio button is checked and stores that button's label as the
 * activity's selectedSku. It then starts the monthly or the yearly purchase flow, chosen by the
 * button id.
 */
package in.ndtv.artofliving;

import android.view.View;
import android.widget.RadioButton;

class PlanSelectionClickListener implements View.OnClickListener {

	final PurchaseActivity purchaseActivity;	

	PlanSelectionClickListener(PurchaseActivity purchaseActivity) {
		this.purchaseActivity = purchaseActivity;
	}
	
	@Override
	public void onClick(View v) {
		int radioButtonId = purchaseActivity.subscriptionGroup.getCheckedRadioButtonId();
		purchaseActivity.radioButton = (RadioButton)purchaseActivity.findViewById(radioButtonId);
        String selectedPlan = purchaseActivity.radioButton.getText().toString();
        // The button's visible text, not its id, becomes selectedSku.
        purchaseActivity.selectedSku = selectedPlan;
        
        // A checked id other than these two starts no purchase flow.
        if (radioButtonId == R.id.monthly) {
        	purchaseActivity.buySubscription();
        } else if (radioButtonId == R.id.yearly) {
        	purchaseActivity.buyAlternateSubscription();
        }
	}
}
