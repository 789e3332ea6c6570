package in.ralnedex.artofliving.fragments;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import in.ralnedex.artofliving.model.Tag;

class QuoteImageLoadingListener extends com.a.b.e {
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
    protected void a(String url,
                     ImageView imageView, Bitmap bitmap, com.a.b.d status) {
        super.a(url, imageView, bitmap, status);
        this.titleView.setText(this.quote.getValue());
        this.firstView.setVisibility(View.VISIBLE);
        this.secondView.setVisibility(View.VISIBLE);
    }
}
