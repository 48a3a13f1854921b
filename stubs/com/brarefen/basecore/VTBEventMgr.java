// Stand-in for the maker's ad and statistics service (com.brarefen.basecore.VTBEventMgr), which
// is not rebuilt: no ad is shown and nothing is counted.
package com.brarefen.basecore;

import android.app.Activity;
import android.view.ViewGroup;

public final class VTBEventMgr {
    private static final VTBEventMgr INSTANCE = new VTBEventMgr();

    public interface EventCallback {
        void eventFinish();
    }

    private VTBEventMgr() {
    }

    public static VTBEventMgr getInstance() {
        return INSTANCE;
    }

    /** The service would show an ad first; without it the action goes on at once. */
    public void statEventCommon(Activity activity, EventCallback callback) {
        callback.eventFinish();
    }

    /** The service would put an ad into container; it stays empty. */
    public void statEventExpress(Activity activity, ViewGroup container) {
    }
}
