/*
 * Feeds the store's tab pager: each position maps to a StoreFragment created for one category
 * name, and to a localized tab title at the same position. FragmentPagerAdapter asks getItem for a
 * position only when it holds no fragment for it yet, and it shows as many pages as getCount
 * returns.
 */
package lormevik.textgram.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import lormevik.textgram.R;
import lormevik.textgram.fragments.StoreFragment;

public class StoreVPAdapter extends FragmentPagerAdapter {
    /**
     * Used only to resolve tab title strings.
     */
    Context context;

    public StoreVPAdapter(Context context, FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;

        // Positions map to category names in tab order; for example, position 3 gives
        // StoreFragment.newInstance("fonts").
        switch (position) {
            case 0:
                fragment = StoreFragment.newInstance("featured");
                break;
            case 1:
                fragment = StoreFragment.newInstance("templates");
                break;
            case 2:
                fragment = StoreFragment.newInstance("backgrounds");
                break;
            case 3:
                fragment = StoreFragment.newInstance("fonts");
                break;
            case 4:
                fragment = StoreFragment.newInstance("stickers");
                break;
            case 5:
                fragment = StoreFragment.newInstance("frames");
                break;
            case 6:
                fragment = StoreFragment.newInstance("filters");
                break;
            case 7:
                fragment = StoreFragment.newInstance("patterns");
                break;
            default:
                // Positions outside the cases get a StoreFragment built with its no-argument
                // constructor, with no category.
                fragment = new StoreFragment();
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // The pager requests pages and titles only for positions from 0 up to one less than this
        // count.
        return 7;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles follow the same order as getItem; for example, position 2 is the backgrounds tab
        // in both.
        switch (position) {
            case 0:
                return context.getString(R.string.tab_featured);
            case 1:
                return context.getString(R.string.tab_templates);
            case 2:
                return context.getString(R.string.tab_backgrounds);
            case 3:
                return context.getString(R.string.tab_fonts);
            case 4:
                return context.getString(R.string.tab_stickers);
            case 5:
                return context.getString(R.string.tab_frames);
            case 6:
                return context.getString(R.string.tab_filters);
            default:
                // Other positions fall back to PagerAdapter's default, which returns null.
                return super.getPageTitle(position);
        }
    }
}
