package lormevik.textgram.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * CreateSlidingTabs with the tabs stacked in a vertically scrolling strip, for landscape.
 */
public class CreateSlidingTabsVertical extends CreateSlidingTabs {

    public CreateSlidingTabsVertical(Context context) {
        this(context, null);
    }

    public CreateSlidingTabsVertical(Context context, AttributeSet attrs) {
        super(context, attrs, true);
    }
}
