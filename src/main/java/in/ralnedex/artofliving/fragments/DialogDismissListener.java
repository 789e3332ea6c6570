/*
 * Dialog button handler that only dismisses the dialog; it keeps the menu detail fragment it was
 * given but never reads it.
 */
package in.ralnedex.artofliving.fragments;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {
	final MenuDetailFragment fragment;

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	DialogDismissListener(MenuDetailFragment menuDetailFragment) {
		fragment = menuDetailFragment;
	}
}
