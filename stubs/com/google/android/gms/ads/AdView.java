// Stand-in for the ad service's banner view: it shows no ad and makes no request.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.AdRequest;
import unnamed.ha;

public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {}

    public void destroy() {}

    public void pause() {}

    public void resume() {}

    // The same calls under the names the other two screens use: load, destroy, pause, resume.
    public void a(ha request) {}

    public void a() {}

    public void b() {}

    public void c() {}
}
