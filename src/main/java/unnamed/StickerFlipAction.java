/*
 * Sticker control action that flips the current sticker when the touch lifts; down and move keep
 * the interface's empty defaults.
 */
package unnamed;

import android.view.MotionEvent;

import research.visulizations.indiandressphotosuit.sticker.StickerView;

public class StickerFlipAction implements StickerIconAction {
    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        view.flipCurrentSticker();
    }
}
