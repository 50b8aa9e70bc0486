// Working replacement for an outside confirm dialog library: an AlertDialog with two buttons.
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ConfirmDialog {
    public interface ButtonCallback {
        void onClick(DialogInterface dialog);
    }

    public static class Builder {
        public final AlertDialog.Builder builder;
        public int positiveText;
        public int negativeText;
        public ButtonCallback positive;
        public ButtonCallback negative;

        public Builder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public Builder title(int title) {
            builder.setTitle(title);
            return this;
        }

        public Builder positiveText(int text) {
            positiveText = text;
            return this;
        }

        public Builder negativeText(int text) {
            negativeText = text;
            return this;
        }

        public Builder onPositive(ButtonCallback callback) {
            positive = callback;
            return this;
        }

        public Builder onNegative(ButtonCallback callback) {
            negative = callback;
            return this;
        }

        public AlertDialog show() {
            builder.setPositiveButton(positiveText, listener(positive));
            builder.setNegativeButton(negativeText, listener(negative));
            return builder.show();
        }

        private static DialogInterface.OnClickListener listener(final ButtonCallback callback) {
            return new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (callback != null) {
                        callback.onClick(dialog);
                    }
                }
            };
        }
    }
}
