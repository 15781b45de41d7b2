// Stand-in for com.applovin.mediation.nativeAds.MaxNativeAdView (AppLovin MAX SDK): a rendered native ad, here a
// title and a body line.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MaxNativeAdView extends FrameLayout {
    public MaxNativeAdView(String adUnitId, Context context) {
        super(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        // Fixed text stands in for the ad's title and body, which MAX fills from the loaded ad's
        // assets.
        TextView title = new TextView(context);
        title.setText("Test ad");
        TextView body = new TextView(context);
        body.setText("Native ad for unit " + adUnitId);
        column.addView(title);
        column.addView(body);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
