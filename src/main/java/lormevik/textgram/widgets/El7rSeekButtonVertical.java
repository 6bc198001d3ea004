package lormevik.textgram.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * El7rSeekButton dragged up and down; the listener gets the vertical movement, down positive.
 */
public class El7rSeekButtonVertical extends El7rSeekButton {

    public El7rSeekButtonVertical(Context context) {
        this(context, null);
    }

    public El7rSeekButtonVertical(Context context, AttributeSet attrs) {
        super(context, attrs, true);
    }
}
