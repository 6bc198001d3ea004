/*
 * Supplies the tabbed option panels of an editor: the pages, tab titles and tab icons all come
 * from whichever key array is current. getPageTitle, getPageIconResId and getItem each map a key
 * through their own switch, to a string resource, a drawable and a fragment. Fragments are made on
 * the first getItem for their key and kept in fields, so going back to a mode reuses the same
 * instances. switchMode picks the canvas, image, colorable image or text keys and calls
 * notifyDataSetChanged. Because getItemPosition answers POSITION_NONE, the pager then drops its
 * pages and asks for new ones. refreshAll calls refresh on the created panels that it lists.
 */
package lormevik.textgram.adapters;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import lormevik.textgram.EmptyFragment;
import lormevik.textgram.R;
import lormevik.textgram.options_fragments.BackgroundsFragment;
import lormevik.textgram.options_fragments.FiltersFragment;
import lormevik.textgram.options_fragments.FramesFragment;
import lormevik.textgram.options_fragments.HiFragment;
import lormevik.textgram.options_fragments.ImageBlendFragment;
import lormevik.textgram.options_fragments.ImageColorFragment;
import lormevik.textgram.options_fragments.ImageCropShapesFragment;
import lormevik.textgram.options_fragments.ImageFiltersFragment;
import lormevik.textgram.options_fragments.ImageHiFragment;
import lormevik.textgram.options_fragments.ItemOpacityFragment;
import lormevik.textgram.options_fragments.OptionsFragment;
import lormevik.textgram.options_fragments.StickersFragment;
import lormevik.textgram.options_fragments.TemplatesFragment;
import lormevik.textgram.options_fragments.TextColorFragment;
import lormevik.textgram.options_fragments.TextFontsFragment;
import lormevik.textgram.options_fragments.TextHiFragment;
import lormevik.textgram.options_fragments.TextHighlightFragment;
import lormevik.textgram.options_fragments.TextLinespacingFragment;
import lormevik.textgram.options_fragments.TextReflectionFragment;
import lormevik.textgram.options_fragments.TextShadowFragment;
import lormevik.textgram.options_fragments.TextSizeFragment;
import lormevik.textgram.options_fragments.TextStrokeFragment;
import lormevik.textgram.options_fragments.sizeFragment;
import lormevik.textgram.widgets.IconTabProvider;

public class CreatePagerAdapter extends FragmentStatePagerAdapter implements IconTabProvider {

    /**
     * Private and never assigned in this class, so it stays null. The "size" case stores it and
     * then at once replaces it with canvas_titles.
     */
    private String[] SIZE_titles;
    /**
     * Read only in the constructor to choose canvas_titles. setActivityMode changes the string but
     * does not rebuild the array.
     */
    String activityMode;

    /**
     * The key array that getCount, getPageTitle, getPageIconResId and getItem all read, so the
     * four methods agree on what each position means.
     */
    String[] current_titles;
    String[] canvas_titles;
    String[] image_titles;
    String[] image_coloreable_titles;
    String[] text_titles;
    /**
     * Starts as "canvas" to match current_titles, so switchMode("canvas") right after construction
     * returns without change.
     */
    String mode = "canvas";

    Context context;

    /**
     * One cache field per key, null until getItem first builds that panel. They are typed
     * OptionsFragment so refreshAll can call refresh on them.
     */
    OptionsFragment hiFragment = null;
    OptionsFragment sizeFragment = null;
    OptionsFragment backgroundsFragment = null;
    OptionsFragment templatesFragment = null;
    OptionsFragment stickersFragment = null;
    OptionsFragment framesFragment = null;
    OptionsFragment filtersFragment = null;
    OptionsFragment imageHiFragment = null;
    OptionsFragment imageColorFragment = null;
    OptionsFragment imageFiltersFragment = null;
    OptionsFragment imageBlendFragment = null;
    OptionsFragment imageCropShapesFragment = null;
    OptionsFragment itemOpacityFragment = null;
    OptionsFragment textHiFragment = null;
    OptionsFragment textColorFragment = null;
    OptionsFragment textSizeFragment = null;
    OptionsFragment textFontsFragment = null;
    OptionsFragment textHighlightFragment = null;
    OptionsFragment textShadowFragment = null;
    OptionsFragment textStrokeFragment = null;
    OptionsFragment textLinespacingFragment = null;
    OptionsFragment textReflectionFragment = null;


    public CreatePagerAdapter(FragmentManager fm, Context context, String activityMode) {
        super(fm);

        this.context = context;
        this.activityMode = activityMode;

        Log.e("tabs mode", activityMode);

        // With "template_mode" the canvas tabs are hi, templates, backgrounds, stickers, filters,
        // frames. Any other mode gives size, hi, backgrounds, stickers, filters, frames. Both have
        // six tabs, but only the first has a templates tab.
        if(activityMode.equals("template_mode")){
            this.canvas_titles = new String[]{"hi", "templates", "backgrounds", "stickers", "filters", "frames"};
        } else {
            this.canvas_titles = new String[]{"size","hi", "backgrounds", "stickers", "filters", "frames"};
        }
        this.image_titles = new String[]{"image_hi", "item_opacity", "image_blend", "image_crop_shapes", "image_filters"};
        // Same as image_titles with image_color added in front, so it has six tabs against five.
        this.image_coloreable_titles = new String[]{"image_color","image_hi" , "item_opacity", "image_blend", "image_crop_shapes", "image_filters"};
        this.text_titles = new String[]{"text_hi","text_color", "text_font", "text_size", "text_line_spacing", "text_shadow", "text_stroke", "text_highlight", "text_reflection" };

        // The pager starts on the canvas keys, matching mode.
        this.current_titles = this.canvas_titles;

    }

    /**
     * Only swaps the array reference. The pager learns of the change only after
     * notifyDataSetChanged, which switchMode calls; getItemPosition then has every page rebuilt.
     */
    public void setCurrent_titles(String[] new_current_titles){
        current_titles = new_current_titles;
    }

    public String getMode() {
        return mode;
    }

    public void switchMode(String newMode) {

        // Returning early skips notifyDataSetChanged, so repeating the current mode does not
        // rebuild the pages.
        if (mode.equals(newMode))
            return;
        // Stored before the switch, so an unknown name is remembered even though the canvas keys
        // are shown, and the same unknown name then returns early next time.
        mode = newMode;

        switch (newMode) {
            case "size":
                setCurrent_titles(SIZE_titles);
                // falls through to the canvas titles
            case "canvas":
                setCurrent_titles(canvas_titles);
                break;
            case "image":
                setCurrent_titles(image_titles);
                break;
            case "image_coloreable":
                setCurrent_titles(image_coloreable_titles);
                break;
            case "text":
                setCurrent_titles(text_titles);
                break;

            default:
                setCurrent_titles(canvas_titles);
        }
        // Makes the pager read getCount again. Through POSITION_NONE, every page is requested anew
        // from getItem.
        notifyDataSetChanged();

    }

    @Override
    public CharSequence getPageTitle(int position) {
        // position must be below getCount. Otherwise the array index throws.
        String title = current_titles[position];

        switch (title){
            // canvas
            case "hi":
                    // The "hi" key is labelled with the canvas string.
                    return context.getString(R.string.canvas);
            case "size":
                return context.getString(R.string.size);
            case "backgrounds":
                return context.getString(R.string.tab_backgrounds);
            case "templates":
                return context.getString(R.string.tab_templates);
            case "stickers":
                return context.getString(R.string.tab_stickers);
            case "frames":
                return context.getString(R.string.tab_frames);
            case "filters":
                return context.getString(R.string.tab_filters);

            // image
            case "image_hi":
                return context.getString(R.string.image_adjust);
            case "image_color":
                return context.getString(R.string.color);
            case "image_filters":
                return context.getString(R.string.tab_image_filters);
            case "image_blend":
                return context.getString(R.string.tab_image_blend);
            case "image_crop_shapes":
                return context.getString(R.string.tab_image_crop_shapes);
            case "item_opacity":
                return context.getString(R.string.tab_opacity);

            // text
            case "text_hi":
                return context.getString(R.string.text_format);
            case "text_color":
                return context.getString(R.string.tab_text_color);
            case "text_font":
                return context.getString(R.string.tab_text_font);
            case "text_size":
                return context.getString(R.string.text_size);
            case "text_shadow":
                return context.getString(R.string.tab_shadow);
            case "text_stroke":
                return context.getString(R.string.tab_text_stroke);
            case "text_line_spacing":
                return context.getString(R.string.tab_text_linespacing);
            case "text_highlight":
                return context.getString(R.string.tab_text_highlight);
            case "text_reflection":
                return context.getString(R.string.tab_text_reflection);

            default:
                // An unknown key is shown as its own raw text.
                return current_titles[position];
        }

    }


    @Override
    public int getPageIconResId(int position) {
        String title = current_titles[position];
        switch (title) {

            // "size", "hi", "image_hi" and "text_hi" all use the tab_canvas icon.
            case "size":
            case "hi":
                return R.drawable.tab_canvas;
            case "backgrounds":
                return R.drawable.tab_backgrounds;
            case "templates":
                return R.drawable.tab_templates;
            case "stickers":
                return R.drawable.tab_stickers;
            case "frames":
                return R.drawable.tab_frames;
            case "filters":
                return R.drawable.tab_filters;

            // image
            case "image_hi":
                return R.drawable.tab_canvas;
            case "image_color":
                return R.drawable.tab_color;
            case "image_filters":
                return R.drawable.tab_image_filters;
            case "image_blend":
                return R.drawable.tab_blending;
            case "image_crop_shapes":
                return R.drawable.tab_shapes;
            case "item_opacity":
                return R.drawable.tab_opacity;

            // text
            case "text_hi":
                return R.drawable.tab_canvas;
            case "text_color":
                return R.drawable.tab_color;
            case "text_font":
                return R.drawable.tab_fonts;
            case "text_size":
                return R.drawable.tab_text_size;
            case "text_shadow":
                return R.drawable.tab_shadow;
            case "text_stroke":
                return R.drawable.tab_stroke;
            case "text_line_spacing":
                return R.drawable.tab_line_spacing;
            case "text_highlight":
                return R.drawable.tab_highlight;
            case "text_reflection":
                return R.drawable.tab_reflection;

            default:
                // An unknown key falls back to the templates icon.
                return R.drawable.tab_templates;
        }
    }

    @Override
    public Fragment getItem(int position) {
        String title = current_titles[position];
        switch (title){
            case "hi":
                // Every key except the default follows this pattern: build on first request, then
                // return the same instance on every later call, even across mode switches.
                if (hiFragment == null){
                    hiFragment = new HiFragment();
                }
                return hiFragment;
            case "size":
                if (sizeFragment == null){
                    sizeFragment = new sizeFragment();
                }
                return sizeFragment;
            case "backgrounds":
                if (backgroundsFragment == null){
                    backgroundsFragment = new BackgroundsFragment();
                }
                return backgroundsFragment;
            case "stickers":
                if (stickersFragment == null){
                    stickersFragment = new StickersFragment();
                }
                return stickersFragment;
            case "frames":
                if (framesFragment == null){
                    framesFragment = new FramesFragment();
                }
                return framesFragment;
            case "filters":
                if (filtersFragment == null){
                    filtersFragment = new FiltersFragment();
                }
                return filtersFragment;
            case "templates":
                if (templatesFragment == null){
                    templatesFragment = new TemplatesFragment();
                }
                return templatesFragment;

            // image
            case "image_hi":
                if ( imageHiFragment == null){
                    imageHiFragment = new ImageHiFragment();
                }
                return imageHiFragment;
            case "image_filters":
                if(imageFiltersFragment == null){
                    imageFiltersFragment = new ImageFiltersFragment();
                }
                return imageFiltersFragment;
            case "image_color":
                if( imageColorFragment == null){
                    imageColorFragment = new ImageColorFragment();
                }
                return imageColorFragment;
            case "image_blend":
                if( imageBlendFragment == null){
                    imageBlendFragment = new ImageBlendFragment();
                }
                return imageBlendFragment;
            case "image_crop_shapes":
                if ( imageCropShapesFragment == null ){
                    imageCropShapesFragment = new ImageCropShapesFragment();
                }
                return imageCropShapesFragment;
            case "item_opacity":
                if (itemOpacityFragment == null){
                    itemOpacityFragment = new ItemOpacityFragment();
                }
                return itemOpacityFragment;

            // text
            case "text_hi":
                if (textHiFragment == null){
                    textHiFragment = new TextHiFragment();
                }
                return textHiFragment;
            case "text_color":
                if (textColorFragment == null){
                    textColorFragment = new TextColorFragment();
                }
                return textColorFragment;
            case "text_size":
                if (textSizeFragment == null){
                    textSizeFragment = new TextSizeFragment();
                }
                return textSizeFragment;
            case "text_font":
                if (textFontsFragment == null){
                    textFontsFragment = new TextFontsFragment();
                }
                return textFontsFragment;
            case "text_shadow":
                if (textShadowFragment == null){
                    textShadowFragment = new TextShadowFragment();
                }
                return textShadowFragment;
            case "text_stroke":
                if (textStrokeFragment == null){
                    textStrokeFragment = new TextStrokeFragment();
                }
                return textStrokeFragment;
            case "text_line_spacing":
                if (textLinespacingFragment == null){
                    textLinespacingFragment = new TextLinespacingFragment();
                }
                return textLinespacingFragment;
            case "text_highlight":
                if (textHighlightFragment == null) {
                    textHighlightFragment = new TextHighlightFragment();
                }
                return textHighlightFragment;
            case "text_reflection":
                if ( textReflectionFragment == null){
                    textReflectionFragment = new TextReflectionFragment();
                }
                return textReflectionFragment;

           // Unknown keys get a new EmptyFragment on each call, which is not cached.
           default:
                return new EmptyFragment();
        }
    }

    /**
     * No page keeps its place across notifyDataSetChanged, so a mode switch replaces the panels on
     * screen.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        // Canvas gives 6 pages, image 5, image_coloreable 6 and text 9.
        return this.current_titles.length;
    }


    /**
     * Covers 11 cached panels and skips any that are still null. Backgrounds, templates, stickers,
     * frames, filters and the image adjust, color, filters, blend and crop shape panels are not
     * refreshed here.
     */
    public void refreshAll(){
        if( sizeFragment != null){
            sizeFragment.refresh();
        }
        if( hiFragment != null) {
            hiFragment.refresh();
        }
        if( textColorFragment != null){
            textColorFragment.refresh();
        }

        if( textShadowFragment != null) {
            textShadowFragment.refresh();
        }

        if( textHighlightFragment != null){
            textHighlightFragment.refresh();
        }

        if( itemOpacityFragment != null ) {
            itemOpacityFragment.refresh();
        }

        if( textSizeFragment != null){
            textSizeFragment.refresh();
        }
        if( textLinespacingFragment != null){
            textLinespacingFragment.refresh();
        }

        if( textStrokeFragment != null ) {
            textStrokeFragment.refresh();
        }
        if( textReflectionFragment != null){
            textReflectionFragment.refresh();
        }
        if( textHiFragment != null){
            textHiFragment.refresh();
        }
    }

    public String getActivityMode() {
        return activityMode;
    }

    public void setActivityMode(String activityMode) {
        this.activityMode = activityMode;
    }
}
