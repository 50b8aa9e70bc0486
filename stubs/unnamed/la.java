// Stand-in for the ad service's full-screen (interstitial) ad: it keeps its unit id and shows no ad.
package unnamed;

import android.content.Context;

public class la {
    public String unitId;

    public la(Context context) {}

    public void a(String unitId) {
        this.unitId = unitId;
    }

    public void a(ha request) {}
}
