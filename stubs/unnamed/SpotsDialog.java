// Working replacement for an outside progress dialog library: a dialog with a spinner and a title.
package unnamed;

import android.app.Dialog;
import android.content.Context;

import research.visulizations.indiandressphotosuit.R;

public class SpotsDialog extends Dialog {
    public SpotsDialog(Context context, int style) {
        super(context, style);
        setContentView(R.layout.dialog_progress);
        setCancelable(false);
    }
}
