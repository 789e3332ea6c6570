/*
 * AQuery bitmap callback for a quote card. Once the image request completes, the base class sets
 * the bitmap; then the title is filled with the quote's value and the two card views are revealed.
 */
package in.ralnedex.artofliving.fragments;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import in.ralnedex.artofliving.model.Tag;

class QuoteImageLoadingListener extends com.androidquery.callback.BitmapAjaxCallback {
    final QuotesFragment fragment;
    private final View firstView;
    private final TextView titleView;
    private final Tag quote;
    private final View secondView;

    QuoteImageLoadingListener(QuotesFragment fragment,
                              TextView titleView, Tag quote, View firstView,
                              View secondView) {
        this.fragment = fragment;
        this.titleView = titleView;
        this.quote = quote;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    protected void callback(String url,
                     ImageView imageView, Bitmap bitmap, com.androidquery.callback.AjaxStatus status) {
        // super.callback runs first so the base class applies the bitmap to the ImageView before
        // the card is shown.
        super.callback(url, imageView, bitmap, status);
        // The text and views are shown on every completion, including a failed load, since status
        // is not checked.
        this.titleView.setText(this.quote.getValue());
        this.firstView.setVisibility(View.VISIBLE);
        this.secondView.setVisibility(View.VISIBLE);
    }
}
