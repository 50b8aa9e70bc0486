// Stand-in for the ad service's full-screen (interstitial) ad: it keeps its unit id and shows no ad.
package unnamed;

import android.content.Context;

public class InterstitialAd {
    public String unitId;

    public InterstitialAd(Context context) {}

    public void setAdUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void loadAd(AdRequest request) {}
}
