// Stand-in for the MoPub ad SDK, written from this project's callers only (not from MoPub's source).
package com.mopub.nativeads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/**
 * Turns a native ad into a view. The stand-in's test ad is drawn as one solid light grey block
 * that fills its parent.
 */
public class AdapterHelper {

    private final Context context;

    /**
     * start and interval place ads in a list; the stand-in draws one ad at a time and keeps
     * neither.
     */
    public AdapterHelper(Context context, int start, int interval) {
        this.context = context;
    }

    /**
     * Returns convertView, or a new view when it is null, set up as the placeholder block.
     */
    public View getAdView(View convertView, ViewGroup parent, NativeAd nativeAd, ViewBinder viewBinder) {
        View view = convertView != null ? convertView : new View(context);
        view.setBackgroundColor(Color.LTGRAY);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }
}
