/*
 * A sticker icon action: each move event zooms and rotates the view's current sticker.
 */
package unnamed;

import android.view.MotionEvent;

import research.visulizations.indiandressphotosuit.sticker.StickerView;

public class StickerZoomAction implements StickerIconAction {
    @Override
    public void onActionMove(StickerView view, MotionEvent event) {
        view.zoomAndRotateCurrentSticker(event);
    }
}
