// Working replacement for an outside input dialog library: an AlertDialog with one EditText.
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

public class p {
    public interface InputCallback {
        void onInput(CharSequence input);
    }

    public static class a {
        public final Context context;
        public final EditText input;
        public InputCallback callback;

        public a(Context context) {
            this.context = context;
            this.input = new EditText(context);
        }

        public a a(int inputType) {
            input.setInputType(inputType);
            return this;
        }

        public a a(CharSequence hint, CharSequence prefill, InputCallback callback) {
            input.setHint(hint);
            input.setText(prefill);
            this.callback = callback;
            return this;
        }

        public AlertDialog d() {
            return new AlertDialog.Builder(context)
                    .setView(input)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.onInput(input.getText());
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        }
    }
}
