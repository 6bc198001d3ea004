/*
 * Builds a tab strip inside a scroll view, horizontal or vertical by a constructor flag, and keeps
 * it in step with a ViewPager through three listeners. A page change selects the matching tab, an
 * adapter swap moves the data observer to the new adapter, and any data change rebuilds every tab
 * from the adapter's count, titles and, for an IconTabProvider, icons. Calling setViewPager starts
 * the wiring, and the listeners exist only after it runs.
 */
package lormevik.textgram.widgets;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import lormevik.textgram.databinding.CreateTabItemBinding;

/**
 * A horizontally scrolling strip with one tab per page of a ViewPager, each tab showing the page's
 * icon (when the adapter is an IconTabProvider) and title. A tap on a tab opens its page, the tab
 * of the current page is selected, and the strip is rebuilt whenever the adapter's pages change.
 * CreateSlidingTabsVertical is the same strip scrolling vertically.
 */
public class CreateSlidingTabs extends FrameLayout {

    private final boolean vertical;
    /** A HorizontalScrollView or a ScrollView; both are FrameLayouts. */
    private final FrameLayout scroller;
    /**
     * Holds one tab view per adapter page in page order, so a child's index equals its page
     * position, which selectTab relies on.
     */
    private final LinearLayout strip;

    private ViewPager pager;
    private PagerAdapter adapter;

    /**
     * Registered only on the current adapter; that adapter's notifyDataSetChanged arrives here.
     */
    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onInvalidated() {
            rebuild();
        }
    };

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    };

    /**
     * Fires when the pager gets a new adapter after setViewPager, so the strip follows an adapter
     * that is set later or replaced.
     */
    private final ViewPager.OnAdapterChangeListener adapterChangeListener = new ViewPager.OnAdapterChangeListener() {
        @Override
        public void onAdapterChanged(@NonNull ViewPager viewPager, @Nullable PagerAdapter oldAdapter,
                                     @Nullable PagerAdapter newAdapter) {
            watchAdapter(newAdapter);
        }
    };

    public CreateSlidingTabs(Context context) {
        this(context, null);
    }

    public CreateSlidingTabs(Context context, AttributeSet attrs) {
        this(context, attrs, false);
    }

    /**
     * Protected so only subclasses choose vertical; both public constructors give a horizontal
     * strip.
     */
    protected CreateSlidingTabs(Context context, AttributeSet attrs, boolean vertical) {
        super(context, attrs);
        this.vertical = vertical;

        strip = new LinearLayout(context);
        if (vertical) {
            strip.setOrientation(LinearLayout.VERTICAL);
            scroller = new ScrollView(context);
            // The strip wraps along the scroll axis so it can grow past the view and scroll, and
            // it fills the other axis.
            scroller.addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        } else {
            strip.setOrientation(LinearLayout.HORIZONTAL);
            scroller = new HorizontalScrollView(context);
            scroller.addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        addView(scroller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows one tab per page of pager and follows its page and adapter changes. A pager set before
     * is let go.
     */
    public void setViewPager(ViewPager pager) {
        // The listeners are taken off the old pager so it no longer drives this strip.
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(pageChangeListener);
            this.pager.removeOnAdapterChangeListener(adapterChangeListener);
        }
        this.pager = pager;
        pager.addOnPageChangeListener(pageChangeListener);
        pager.addOnAdapterChangeListener(adapterChangeListener);
        // The pager's adapter may still be null; watchAdapter then only empties the strip until
        // onAdapterChanged brings one.
        watchAdapter(pager.getAdapter());
    }

    private void watchAdapter(PagerAdapter newAdapter) {
        if (adapter != null) {
            // Unregistering before registering also allows the same adapter to be passed again,
            // which DataSetObservable would otherwise reject as a duplicate.
            adapter.unregisterDataSetObserver(adapterObserver);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(adapterObserver);
        }
        rebuild();
    }

    private void rebuild() {
        // The strip is rebuilt from scratch on every change, so no tab keeps an old title or
        // position.
        strip.removeAllViews();
        if (adapter == null) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < adapter.getCount(); i++) {
            // Not attached here; the tab is added below with its own layout params.
            CreateTabItemBinding tab = CreateTabItemBinding.inflate(inflater, strip, false);
            if (adapter instanceof IconTabProvider) {
                // The icon is set only for an IconTabProvider adapter; any other adapter leaves
                // the layout's own image.
                tab.createTabIv.setImageResource(((IconTabProvider) adapter).getPageIconResId(i));
            }
            tab.createTabTv.setText(adapter.getPageTitle(i));

            // A final copy of i, so each click listener captures its own tab's page.
            final int position = i;
            tab.getRoot().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the pager field at click time, so it targets whichever pager is set
                    // then.
                    pager.setCurrentItem(position);
                }
            });

            // Vertical tabs fill the strip's width, horizontal tabs its height.
            LinearLayout.LayoutParams params = vertical
                    ? new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            strip.addView(tab.getRoot(), params);
        }
        // getCurrentItem may be past the end of a shrunken adapter; selectTab then marks nothing,
        // since getChildAt returns null out of range.
        selectTab(pager.getCurrentItem());
    }

    /**
     * Marks the tab at position selected, the others not, and scrolls it into view.
     */
    private void selectTab(int position) {
        for (int i = 0; i < strip.getChildCount(); i++) {
            strip.getChildAt(i).setSelected(i == position);
        }
        View tab = strip.getChildAt(position);
        if (tab != null) {
            // The rectangle is in the tab's own coordinates, and the request asks its ancestors,
            // here the scroller, to bring it into view. Right after a rebuild the tab is not laid
            // out yet, so its size is still 0.
            tab.requestRectangleOnScreen(new Rect(0, 0, tab.getWidth(), tab.getHeight()));
        }
    }
}
