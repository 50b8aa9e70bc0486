package unnamed;

import android.view.MotionEvent;

import research.visulizations.indiandressphotosuit.sticker.StickerView;

/** What a sticker control does with the touch that starts on it; each action uses the steps it needs. */
public interface StickerIconAction {
    default void onActionDown(StickerView view, MotionEvent event) {
    }

    default void onActionMove(StickerView view, MotionEvent event) {
    }

    default void onActionUp(StickerView view, MotionEvent event) {
    }
}
