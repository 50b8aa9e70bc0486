package unnamed;

import android.view.MotionEvent;

import research.visulizations.indiandressphotosuit.sticker.StickerView;

public interface StickerIconAction {
    void onActionDown(StickerView view, MotionEvent event);

    void onActionMove(StickerView view, MotionEvent event);

    void onActionUp(StickerView view, MotionEvent event);
}
