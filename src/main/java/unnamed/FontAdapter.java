/*
 * Fills a RecyclerView with one sample row per font file and reports taps by position. Each row is
 * a TextView built in code and shown in the typeface loaded from the font asset folder under its
 * list name. A tap calls the listener with the row's adapter position.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class FontAdapter extends RecyclerView.Adapter<FontAdapter.ViewHolder> {
    private final Context context;
    private final List<String> fontNames;
    private final OnFontSelectedListener listener;

    public interface OnFontSelectedListener {
        void applyFont(int position);
    }

    public FontAdapter(Context context, List<String> fontNames, OnFontSelectedListener listener) {
        this.context = context;
        this.fontNames = fontNames;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 12 dp of padding converted to pixels, so at density 3 each side gets 36 px.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        TextView textView = new TextView(context);
        textView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextSize(20);
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Every row shows the same sample text, so only the typeface tells the rows apart; the
        // font is read from assets again on every bind.
        holder.textView.setText("Abc");
        holder.textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/" + fontNames.get(position)));
    }

    @Override
    public int getItemCount() {
        return fontNames.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView textView;

        ViewHolder(TextView textView) {
            super(textView);
            this.textView = textView;
            textView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // NO_POSITION is returned while a row is being removed or before the layout catches
            // up, so such taps are dropped rather than passed on.
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                listener.applyFont(position);
            }
        }
    }
}
