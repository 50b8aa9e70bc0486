/*
 * Adapts SeekBar callbacks so that subclasses only implement onProgress. Each progress change is
 * passed to onProgress together with the bar's maximum, and then the drawing view is redrawn.
 */
package unnamed;

import android.widget.SeekBar;

import research.visulizations.indiandressphotosuit.ui.AdjustImageActivity;

/**
 * Base of the photo-fitting screen's seek bars: only the progress change matters to them.
 */
public abstract class SeekBarProgressListener implements SeekBar.OnSeekBarChangeListener {
    public final AdjustImageActivity activity;

    public SeekBarProgressListener(AdjustImageActivity activity) {
        this.activity = activity;
    }

    public abstract void onProgress(AdjustImageActivity.DrawingView drawingView, int progress, int max);

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is ignored, so changes made from code reach onProgress as well.
        onProgress(activity.drawingView, progress, seekBar.getMax());
        // Redrawing here means a subclass only has to change state and never has to invalidate the
        // view itself.
        activity.drawingView.invalidate();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
