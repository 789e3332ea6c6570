/*
 * Long-click handler for a CenterAdapter row. It copies the number view's current text to the
 * clipboard and shows a short toast.
 */
package in.ralnedex.artofliving.adapters;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Toast;

class CopyToClipboardListener implements View.OnLongClickListener {
	private final CenterViewHolder holder;
	final CenterAdapter adapter;

	CopyToClipboardListener(final CenterAdapter adapt, final CenterViewHolder holder) {
		adapter = adapt;
		this.holder = holder;
	}

	@Override
	public boolean onLongClick(View v) {
		ClipboardManager clipboard = (ClipboardManager) adapter.activity
				.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setText(holder.numberView.getText());
		Toast.makeText(adapter.activity, "Copied to clipboard",
				Toast.LENGTH_SHORT).show();
		// Returning true marks the long click as consumed, so no click event follows.
		return true;
	}

}
