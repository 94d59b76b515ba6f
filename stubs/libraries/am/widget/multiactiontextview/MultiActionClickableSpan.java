// Stand-in for multiactiontextview (am.widget.multiactiontextview.MultiActionClickableSpan), which
// no served repository has: a coloured stretch [start, end) of a MultiActionTextView's text that
// tells its listener when tapped.
package am.widget.multiactiontextview;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

public class MultiActionClickableSpan extends ClickableSpan {

    public interface OnTextClickedListener {
        void onTextClicked(View view, MultiActionClickableSpan span);
    }

    final int start;
    final int end;
    private final int color;
    private final boolean underline;
    private final boolean clickable;
    private final OnTextClickedListener listener;

    /**
     * The callers pass (false, true) for their agreement links, set up "将其改成可点击的": no
     * underline, and taps reported.
     */
    public MultiActionClickableSpan(int start, int end, int color, boolean underline, boolean clickable,
                                    OnTextClickedListener listener) {
        this.start = start;
        this.end = end;
        this.color = color;
        this.underline = underline;
        this.clickable = clickable;
        this.listener = listener;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(underline);
    }

    @Override
    public void onClick(@NonNull View widget) {
        if (clickable) {
            listener.onTextClicked(widget, this);
        }
    }
}
