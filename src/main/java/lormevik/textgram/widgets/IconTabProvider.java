package lormevik.textgram.widgets;

/**
 * Implemented by a pager adapter whose tabs show an icon; the tab strips ask it for each page.
 */
public interface IconTabProvider {
    int getPageIconResId(int position);
}
