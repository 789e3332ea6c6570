package in.ralnedex.artofliving.customviews;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that shows the first lines of its text, ending in an ellipsis, until toggle() shows the
 * full text; toggle() again collapses it.
 */
public class ExpandableTextView extends TextView {
	private static final int COLLAPSED_LINES = 3;
	private boolean expanded;

	public ExpandableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setEllipsize(TextUtils.TruncateAt.END);
		setMaxLines(COLLAPSED_LINES);
	}

	public void toggle() {
		expanded = !expanded;
		setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
	}
}
