/*
 * A custom Android view that composes one picture from a background bitmap, a list of component
 * views, an optional translucent filter overlay and a frame overlay, drawn in that order. The view
 * is sized to fit its parent at the canvas aspect ratio. fixToSize and resetFixedSize convert
 * between canvas units and view pixels, and the overlay bitmaps are rebuilt at view size whenever
 * the view resizes. onTouchEvent tracks pointers in a map keyed by pointer id and hands any
 * pointer that lands on a component to that component, while a GestureDetector adds long-press and
 * double-tap. exportBitmap renders at full canvas resolution, and exportCanvas and importCanvas
 * save and restore the layout as JSON.
 */
package alnero.supercanvas;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import alnero.supercanvas.datastructs.MyPointer;
import alnero.supercanvas.datastructs.Size;
import alnero.supercanvas.datastructs.SuperBitmap;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The children list order is the z-order: index 0 is drawn first (bottom), and hit tests walk from
 * the end, so the topmost component wins.
 */
public class SuperCanvas extends View {

    /**
     * Side length, in view pixels, of the square bottom-right area tested by isInResizeButton;
     * writing the field directly skips the redraw that the setter does.
     */
    public int controlButtonsSize = 100;

    /**
     * Pointer map and gesture detector are created before any touch can arrive; the three control
     * button bitmaps are decoded once here.
     */
    public SuperCanvas(Context context) {
        super(context);

        this.context = context;
        pointers = new HashMap<>();
        gestureDetector = new GestureDetector(context, new GestureListener());

        bmpResizeButton = BitmapFactory.decodeResource(context.getResources(), R.drawable.resize_button);
        bmpRotateButton = BitmapFactory.decodeResource(context.getResources(), R.drawable.rotate_button);
        bmpDeleteButton = BitmapFactory.decodeResource(context.getResources(), R.drawable.delete_button);


        myState = Constants.ViewState.NotSelected;

        children = new ArrayList<ComponentView>();

        settings = PreferenceManager.getDefaultSharedPreferences(context);
        alphaBG = new SuperBitmap(context, "[assets]/alphabg.png");
    }

    private static final long serialVersionUID = 1L;
    GestureDetector gestureDetector;
    Context context;
    /**
     * The canvas's own selection state, flipped by each tap that lands on no component; while it
     * is Selected, a pointer down in the resize corner becomes resizingPointer.
     */
    Constants.ViewState myState;

    /**
     * Run by layersChanged after addChild and bringViewToFront; may be null.
     */
    Runnable onLayersChangedListener;

    ArrayList<ComponentView> children;
    /**
     * Logical output size in pixels, used by exportBitmap and as the reference for fixToSize;
     * starting at 1x1 means the first setCanvasSize with any other size passes the change check.
     */
    Size canvasSize = new Size(1, 1);

    /**
     * While true, invalidate() drops redraw requests, so the per-component size and state swaps
     * during export do not schedule redraws.
     */
    boolean canvasIsLocked = false;

    boolean maintainAspectRatio = true;
    boolean backgroundBlur = false;

    public boolean isMaintainAspectRatio() {
        return maintainAspectRatio;
    }

    public void setMaintainAspectRatio(boolean maintainAspectRatio) {
        this.maintainAspectRatio = maintainAspectRatio;
    }

    public boolean isBackgroundBlur() {
        return backgroundBlur;
    }

    /**
     * Rebuilds the background from the kept original so blur is applied or removed at once; with
     * no background set this clears it again harmlessly.
     */
    public void setBackgroundBlur(boolean backgroundBlur) {
        this.backgroundBlur = backgroundBlur;
        setBackgroundImage(originalBackGroundBitmap);
    }

    public int getControlButtonsSize() {
        return controlButtonsSize;
    }

    public void setControlButtonsSize(int controlButtonsSize) {
        this.controlButtonsSize = controlButtonsSize;
        invalidate();
    }

    public Size getCanvasSize() {
        return canvasSize;
    }

    public void resizeCanvas(Size newCanvasSize) {
        setCanvasSize(newCanvasSize);
    }

    /**
     * Nothing happens when the size is unchanged, so repeated calls do not relayout; the parent
     * must be a View (it is cast), and its current width and height bound the fitted view size.
     */
    public void setCanvasSize(Size canvasSize) {
        if (this.canvasSize.getWidth() != canvasSize.getWidth() || this.canvasSize.getHeight() != canvasSize.getHeight()) {
            this.canvasSize = canvasSize;
            int width = ((View) getParent()).getWidth();
            int height = ((View) getParent()).getHeight();

            // Portrait parent; a square parent falls to the else branch and is fitted by height.
            if (height > width) {
                // height will be tallest
                if (this.canvasSize.getWidth() == this.canvasSize.getHeight()) {
                    // A square canvas takes the full parent width in both directions.
                    resize(new Size(width, width));
                } else if (this.canvasSize.getWidth() > this.canvasSize.getHeight()) {
                    // Fills the parent width. Example: parent 1080x1920 with a 2000x1000 canvas
                    // gives 1080/2000*1000 = 540, so 1080x540. The float cast keeps the ratio from
                    // truncating to 0 in integer division.
                    int newHeight = (int) ((float) width / this.canvasSize.getWidth() * this.canvasSize.getHeight());
                    resize(new Size(width, newHeight));
                } else if (this.canvasSize.getHeight() > this.canvasSize.getWidth()) {
                    // Fills the parent height, and the result is used as the width. Example: a
                    // 1920-high parent with a 1000x3000 canvas gives 1920/3000*1000 = 640, so
                    // 640x1920. A canvas wider than the parent's shape fills the parent width
                    // instead: 1080x1500 with a 1000x1100 canvas gives 1080x1188.
                    fitHeightOrWidth(width, height);
                }
            } else {
                // width will be tallest
                if (this.canvasSize.getWidth() == this.canvasSize.getHeight()) {
                    // Square canvas in a landscape or square parent takes the full parent height.
                    resize(new Size(height, height));
                } else if (this.canvasSize.getWidth() < this.canvasSize.getHeight()) {
                    // Fills the parent height. Example: parent 1920x1080 with a 1000x2000 canvas
                    // gives 1080/2000*1000 = 540, so 540x1080.
                    int newWidth = (int) ((float) height / this.canvasSize.getHeight() * this.canvasSize.getWidth());
                    resize(new Size(newWidth, height));
                } else if (this.canvasSize.getHeight() < this.canvasSize.getWidth()) {
                    // A canvas wider than the parent's shape fills the parent width instead: a
                    // 1920x1080 parent with a 2000x1000 canvas gives 1920x960.
                    fitHeightOrWidth(width, height);
                }
            }
        }
    }

    /**
     * Fills the parent height, or the parent width when the canvas is wider than the parent's
     * shape, keeping the canvas aspect ratio.
     */
    private void fitHeightOrWidth(int width, int height) {
        int newWidth = (int) ((float) height / canvasSize.getHeight() * canvasSize.getWidth());
        if (newWidth > width)
            resize(new Size(width, (int) ((float) width / canvasSize.getWidth() * canvasSize.getHeight())));
        else
            resize(new Size(newWidth, height));
    }


    /**
     * View-sized copies built from the original SuperBitmaps; draw blits them at 0,0 unscaled, and
     * resize rebuilds them.
     */
    Bitmap backGroundBMP;
    Bitmap frameBMP;
    Bitmap filterBMP;

    /**
     * Set true by onTouchEvent on a pointer down that hits a component and on every pointer up;
     * the setter also redraws.
     */
    boolean canvasIsTouched = false;

    public boolean isCanvasIsTouched() {
        return canvasIsTouched;
    }

    public void setCanvasIsTouched(boolean canvasIsTouched) {
        this.canvasIsTouched = canvasIsTouched;
        invalidate();
    }

    public boolean isDeleteTouched() {
        return deleteTouched;
    }

    public void setDeleteTouched(boolean deleteTouched) {
        this.deleteTouched = deleteTouched;
    }

    public int getFilterAlpha() {
        return filterAlpha;
    }

    public void setFilterAlpha(int filterAlpha) {
        this.filterAlpha = filterAlpha;
        invalidate();
    }

    public boolean isFilterEnabled() {
        return filterEnabled;
    }

    public void setFilterEnabled(boolean filterEnabled) {
        this.filterEnabled = filterEnabled;
        invalidate();
    }

    /**
     * The unscaled sources are kept so each rebuild scales from the source and not from an earlier
     * scaled copy; exportCanvas writes their paths, and null means none is set.
     */
    SuperBitmap originalBackGroundBitmap = null;
    SuperBitmap originalFilterBMP = null;
    SuperBitmap originalFrameBMP = null;
    /**
     * Paint alpha for the filter overlay, in 0..255; it only shows when filterEnabled is true.
     */
    int filterAlpha = 130;
    boolean filterEnabled = false;

    int deleteButtonWidth;

    int deleteButtonHeight;

    /**
     * Returns the live list, not a copy, so callers who reorder it change drawing and hit-test
     * order without layersChanged being run.
     */
    public ArrayList<ComponentView> getChildren() {
        return children;
    }

    public void layersChanged() {
        if (onLayersChangedListener != null) {
            onLayersChangedListener.run();
        }
    }

    public void setOnLayersChangedListener(Runnable onLayersChangedListener) {
        this.onLayersChangedListener = onLayersChangedListener;
    }

    /**
     * Expects a masked action (getActionMasked); any other value, including a raw pointer action
     * carrying index bits, gives an empty string.
     */
    public static String actionToString(int action) {
        switch (action) {

            case MotionEvent.ACTION_DOWN:
                return "Down";
            case MotionEvent.ACTION_MOVE:
                return "Move";
            case MotionEvent.ACTION_POINTER_DOWN:
                return "Pointer Down";
            case MotionEvent.ACTION_UP:
                return "Up";
            case MotionEvent.ACTION_POINTER_UP:
                return "Pointer Up";
            case MotionEvent.ACTION_OUTSIDE:
                return "Outside";
            case MotionEvent.ACTION_CANCEL:
                return "Cancel";
        }
        return "";
    }

    /**
     * Keyed by the string form of the pointer id; an entry is created on down and removed on up or
     * once the event no longer carries that pointer.
     */
    HashMap<String, MyPointer> pointers;
    Bitmap bmpResizeButton;
    Bitmap bmpRotateButton;
    Bitmap bmpDeleteButton;
    /**
     * Set when a pointer down lands in the resize corner while the canvas is Selected, and cleared
     * when that pointer lifts or vanishes.
     */
    MyPointer resizingPointer = null;
    MyPointer rotatingPointer = null;

    /**
     * Topmost component under the latest pointer down, or null; it is reset at every down.
     */
    ComponentView selectedComponent = null;

    /**
     * Run after every pointer down, whether or not the selection changed.
     */
    Runnable selectedComponentChanged = null;


    public Runnable getSelectedComponentChanged() {
        return selectedComponentChanged;
    }

    public void setSelectedComponentChanged(Runnable selectedComponentChanged) {
        this.selectedComponentChanged = selectedComponentChanged;
    }

    public ComponentView getSelectedComponent() {
        return selectedComponent;
    }

    /**
     * Only stores the reference; component states are not changed and selectedComponentChanged is
     * not run.
     */
    public void setSelectedComponent(ComponentView selectedComponent) {
        this.selectedComponent = selectedComponent;
    }

    /**
     * Centre-crops the source to the canvas aspect ratio, optionally blurs it, then scales it to
     * view size. A null SuperBitmap or one with no decoded bitmap clears the background.
     */
    public void setBackgroundImage(SuperBitmap bitmap) {
        if (bitmap != null && bitmap.getBitmap() != null) {
            setBackgroundColor(Color.TRANSPARENT);
            originalBackGroundBitmap = bitmap;
            // Target size in view pixels; fixToSize reads the current view size, which is why
            // resize lays the view out before calling this.
            int width = fixToSize(canvasSize.getWidth());
            int height = fixToSize(canvasSize.getHeight());

            double desiredAspect = (double) width / height;
            double currentAspect = (double) bitmap.getWidth() / bitmap.getHeight();

            Bitmap croppedBitmap;
            Log.d("current AspectRatio", "" + currentAspect);
            Log.d("desired AspectRatio", "" + desiredAspect);
            Log.d("current Width", "" + bitmap.getWidth());
            Log.d("current Height", "" + bitmap.getHeight());
            Log.d("desired Width", "" + width);
            Log.d("desired Height", "" + height);

            // Target is wider than the source, so rows are trimmed equally from top and bottom.
            // Example: source 1000x1000, target aspect 2 gives computedHeight 500 and y = 500 -
            // 250 = 250, keeping 1000x500 from row 250.
            if (desiredAspect > currentAspect) {
                int computedHeight = (int) (bitmap.getWidth() / desiredAspect);
                int computed_y = bitmap.getHeight() / 2 - computedHeight / 2;
                computed_y = Math.max(computed_y, 0);

                Log.d("Computed y", "" + computed_y);
                Log.d("Computed height", "" + computedHeight);

                croppedBitmap = Bitmap.createBitmap(bitmap.getBitmap(), 0, computed_y, bitmap.getWidth(), bitmap.getHeight() - 2 * computed_y);
            } else {
                // Source is as wide or wider, so columns are trimmed equally from both sides.
                // Example: source 1600x900, target aspect 1 gives computedWidth 900 and x = 800 -
                // 450 = 350, keeping 900x900 from column 350.
                int computedWidth = (int) (bitmap.getHeight() * desiredAspect);
                int computed_x = bitmap.getWidth() / 2 - computedWidth / 2;
                computed_x = Math.max(computed_x, 0);

                Log.d("Computed x", "" + computed_x);
                Log.d("Computed width", "" + computedWidth);

                croppedBitmap = Bitmap.createBitmap(bitmap.getBitmap(), computed_x, 0, bitmap.getWidth() - 2 * computed_x, bitmap.getHeight());
            }

            // The blur runs on the cropped source before scaling.
            if (isBackgroundBlur()) {
                croppedBitmap = BitmapUtils.fastBlur(getContext(), croppedBitmap, 1, 15);
            }

            // Scaled to exactly the view size so draw can blit it at 0,0; the true flag turns on
            // filtering while scaling.
            backGroundBMP = Bitmap.createScaledBitmap(croppedBitmap, width, height, true);
            Log.d("Bitmap Resolutions", "");

            invalidate();
        } else {
            backGroundBMP = null;
            originalBackGroundBitmap = null;
            invalidate();
        }
    }

    /**
     * The whole frame is stretched to the view size without cropping, so a frame of another aspect
     * ratio is distorted.
     */
    public void setFrameImage(SuperBitmap bitmap) {
        if (bitmap != null && bitmap.getBitmap() != null) {
            originalFrameBMP = bitmap;
            int width = fixToSize(canvasSize.getWidth());
            int height = fixToSize(canvasSize.getHeight());

            frameBMP = Bitmap.createScaledBitmap(bitmap.getBitmap(), width, height, true);
            Log.d("Bitmap Resolutions", "");
            invalidate();
        } else {
            frameBMP = null;
            invalidate();
            originalFrameBMP = null;
        }
    }


    /**
     * Stretched to the view size like the frame; draw only shows it while filterEnabled is true.
     */
    public void setFilterImage(SuperBitmap bitmap) {
        if (bitmap != null && bitmap.getBitmap() != null) {
            originalFilterBMP = bitmap;
            int width = fixToSize(canvasSize.getWidth());
            int height = fixToSize(canvasSize.getHeight());

            filterBMP = Bitmap.createScaledBitmap(bitmap.getBitmap(), width, height, true);
            Log.d("Bitmap Resolutions", "");
            invalidate();
        } else {
            filterBMP = null;
            originalFilterBMP = null;
            invalidate();
        }
    }


    /**
     * Drawn stretched over the whole view under the background, and only when a background exists.
     */
    SuperBitmap alphaBG = null;

    /**
     * Layer order: the view's own background, alphaBG, the background bitmap, components from
     * bottom to top, the filter at filterAlpha, then the frame on top.
     */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (backGroundBMP != null) {
            if (alphaBG != null) {
                canvas.drawBitmap(alphaBG.getBitmap(), null, new RectF(0, 0, getWidth(), getHeight()), null);
            }
            canvas.drawBitmap(backGroundBMP, 0, 0, null);
        }
        Paint markPaint = new Paint();
        markPaint.setARGB(225, 155, 200, 255);
        for (ComponentView cv : children) {
            cv.draw(canvas);
        }

        if (filterBMP != null && isFilterEnabled()) {
            Paint alphaPaint = new Paint();
            alphaPaint.setAlpha(filterAlpha);
            canvas.drawBitmap(filterBMP, 0, 0, alphaPaint);
        }

        if (frameBMP != null) {
            canvas.drawBitmap(frameBMP, 0, 0, null);
        }

    }


    /**
     * Renders at canvasSize resolution instead of view size. Each view-sized layer is drawn into a
     * rect of resetFixedSize of its size. Example: a 2000x1000 canvas shown at 1920x960 has factor
     * 960/1000 = 0.96, so the 1920x960 background fills 2000x1000.
     */
    public Bitmap exportBitmap() {
        // Locked for the whole export and cleared just before returning.
        canvasIsLocked = true;
        Bitmap newBitmap = Bitmap.createBitmap(canvasSize.getWidth(), canvasSize.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        // Clears and then sets the anti-alias flag, so every paint drawn on this canvas is
        // anti-aliased.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(Paint.ANTI_ALIAS_FLAG, Paint.ANTI_ALIAS_FLAG));

        if (backGroundBMP != null) {
            canvas.drawBitmap(backGroundBMP,
                    new Rect(0, 0, backGroundBMP.getWidth(), backGroundBMP.getHeight()),
                    new Rect(0, 0, resetFixedSize(backGroundBMP.getWidth()), resetFixedSize(backGroundBMP.getHeight())),
                    null);
        }
        // Each component is scaled to canvas units, drawn in the NotSelected state, then given
        // back its size, position and state.
        for (ComponentView cv : children) {
            Size originalSize = cv.getSize();
            Point originalPosition = cv.getPosition();
            Constants.ViewState oldState = cv.getState();

            Size desiredSize = new Size(resetFixedSize(originalSize.getWidth()), resetFixedSize(originalSize.getHeight()));
            Point desiredPosition = new Point(resetFixedSize(originalPosition.x), resetFixedSize(originalPosition.y));
            Constants.ViewState desiredState = Constants.ViewState.NotSelected;

            // The defaults are only placeholders; they are read back only for text views, where
            // they were overwritten.
            int oldTextSize = 20, oldLineSpacing = 0;
            boolean isItTextView = cv instanceof ComponentTextView;
            // Text size and line spacing are in view pixels too, so they are scaled with the box
            // and restored after drawing.
            if (isItTextView) {
                ComponentTextView componentTextView = (ComponentTextView) cv;
                oldTextSize = componentTextView.getTextSize();
                oldLineSpacing = componentTextView.getLinespacing();
                componentTextView.setTextSize(resetFixedSize(oldTextSize));
                componentTextView.setLinespacing(resetFixedSize(oldLineSpacing));
            }
            cv.resize(desiredSize);
            cv.setPosition(desiredPosition);
            cv.setState(desiredState);

            cv.draw(canvas);

            cv.setSize(originalSize);
            cv.setPosition(originalPosition);
            cv.setState(oldState);

            if (isItTextView) {
                ComponentTextView componentTextView = (ComponentTextView) cv;
                componentTextView.setTextSize(oldTextSize);
                componentTextView.setLinespacing(oldLineSpacing);
            }
        }

        // Same alpha rule as draw: only drawn when enabled, at filterAlpha.
        if (filterBMP != null && isFilterEnabled()) {
            Paint alphaPaint = new Paint();
            alphaPaint.setAlpha(filterAlpha);
            canvas.drawBitmap(filterBMP,
                    new Rect(0, 0, filterBMP.getWidth(), filterBMP.getHeight()),
                    new Rect(0, 0, resetFixedSize(filterBMP.getWidth()), resetFixedSize(filterBMP.getHeight())),
                    alphaPaint);
        }

        if (frameBMP != null) {
            canvas.drawBitmap(frameBMP,
                    new Rect(0, 0, frameBMP.getWidth(), frameBMP.getHeight()),
                    new Rect(0, 0, resetFixedSize(frameBMP.getWidth()), resetFixedSize(frameBMP.getHeight())),
                    null);
        }

        canvasIsLocked = false;
        return newBitmap;
    }

    public JSONObject exportCanvas() {
        return exportCanvas(null);
    }
    /**
     * Writes a canvas object (size, optional overlay paths, filter and blur flags) and a
     * components array in drawing order, so importCanvas adds them back in the same z-order. Only
     * paths are stored, not pixels. A JSONException is printed and a partial object is returned.
     */
    public JSONObject exportCanvas(File exportDirectory) {
        canvasIsLocked = true;
        JSONObject canvasJSON = new JSONObject();
        try {
            canvasJSON.put("width", canvasSize.getWidth());
            canvasJSON.put("height", canvasSize.getHeight());

            if (originalBackGroundBitmap != null) {
                canvasJSON.put("background_path", originalBackGroundBitmap.getPath());
            }
            if (originalFilterBMP != null) {
                canvasJSON.put("filter_path", originalFilterBMP.getPath());
            }
            if (originalFrameBMP != null) {
                canvasJSON.put("frame_path", originalFrameBMP.getPath());
            }
            canvasJSON.put("filter_alpha", filterAlpha);
            canvasJSON.put("filter_enabled", filterEnabled);
            canvasJSON.put("background_blur", backgroundBlur);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONArray componentsJA = new JSONArray();
        for (ComponentView cv : children) {
            componentsJA.put(cv.exportComponent());
        }

        JSONObject total = new JSONObject();
        try {
            total.put("canvas", canvasJSON);
            total.put("components", componentsJA);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        canvasIsLocked = false;
        return total;

    }

    /**
     * Existing children are not cleared, so imported components are appended on top of whatever
     * the canvas already holds.
     */
    public void importCanvas(JSONObject importedItem) {
        try {
            JSONObject canvasJSON = importedItem.getJSONObject("canvas");
            // Size comes first so the overlays below are scaled to the new view size; an unchanged
            // size leaves the layout as it is.
            setCanvasSize(new Size(canvasJSON.getInt("width"), canvasJSON.getInt("height")));


            // Assigned to the field rather than through the setter, which would rebuild the old
            // background; setBackgroundImage below then applies the flag once.
            if (canvasJSON.has("background_blur")) {
                backgroundBlur = canvasJSON.getBoolean("background_blur");
            }
            if (canvasJSON.has("background_path")) {
                setBackgroundImage(new SuperBitmap(getContext(), canvasJSON.getString("background_path")));
                Log.e("setting_bgpath", canvasJSON.getString("background_path"));

            }

            if (canvasJSON.has("filter_path")) {
                setFilterImage(new SuperBitmap(getContext(), canvasJSON.getString("filter_path")));
            }
            if (canvasJSON.has("frame_path")) {
                setFrameImage(new SuperBitmap(getContext(), canvasJSON.getString("frame_path")));
            }

            // Both keys are required: a missing one throws, the catch below stops the import, and
            // no components are loaded.
            setFilterAlpha(canvasJSON.getInt("filter_alpha"));
            setFilterEnabled(canvasJSON.getBoolean("filter_enabled"));

            JSONArray components = importedItem.getJSONArray("components");
            for (int i = 0; i < components.length(); i++) {
                JSONObject cvJSON = components.getJSONObject(i);
                // Type is matched by substring and other types are skipped; addChild runs before
                // importComponent, so the placeholder image or text is attached to this canvas
                // before its saved state replaces it.
                if (cvJSON.getString("type").contains("image_view")) {
                    ComponentImageView newcv = new ComponentImageView(
                            new SuperBitmap(getContext(), "[assets]/no_image.jpg"));
                    addChild(newcv);
                    newcv.importComponent(cvJSON);
                } else if (cvJSON.getString("type").contains("text_view")) {
                    ComponentTextView newcv = new ComponentTextView(getContext(), "test");
                    addChild(newcv);
                    newcv.importComponent(cvJSON);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    SharedPreferences settings;
    boolean deleteTouched = false;

    @Override
    public void invalidate() {
        // Requests made while locked are dropped, not deferred.
        if (!canvasIsLocked) {
            super.invalidate();
        }
    }


    /**
     * Records or finishes the pointer this event is about, then syncs every tracked pointer with
     * the event, drops pointers the event no longer carries, redraws, and passes the event to the
     * gesture detector.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // id is the pointer this event is about.
        int actionIndex = event.getActionIndex();
        int id = event.getPointerId(actionIndex);
        int action = event.getActionMasked();
        // Wall-clock milliseconds rather than the event time; the same value is the pointer start
        // time, is used for tap timing, and marks pointers created during this call.
        long eventTime = System.currentTimeMillis();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:

                Point p = new Point();
                p.set((int) event.getX(actionIndex), (int) event.getY(actionIndex));
                MyPointer currentPointer = new MyPointer(p, id, eventTime);
                currentPointer.setStartPoint(new Point((int) event.getX(actionIndex), (int) event.getY(actionIndex)));
                pointers.put("" + id, currentPointer);
                // Selection is recomputed from scratch on every pointer down, including second
                // fingers.
                selectedComponent = null;
                if (children != null) {
                    for (int i = children.size() - 1; i >= 0; i--) {
                        ComponentView cv = children.get(i);
                        // Only components whose requiresNewPointer() is true can take the pointer;
                        // the first hit from the top is selected, all others are deselected, and
                        // the break stops the search.
                        if (cv.requiresNewPointer() && cv.contains(currentPointer.getPoint())) {
                            currentPointer.setAssignedToViewObject(cv);
                            cv.onTouchPointerDown(currentPointer, eventTime);
                            cv.setState(Constants.ViewState.Selected);
                            selectedComponent = cv;
                            for (ComponentView c : children) {
                                if (c != cv) {
                                    c.setState(Constants.ViewState.NotSelected);
                                }
                            }
                            setCanvasIsTouched(true);
                            break;
                        }
                    }
                }

                // A down on empty space deselects every component.
                if (selectedComponent == null) {
                    for (ComponentView cv : children) {
                        cv.setState(Constants.ViewState.NotSelected);
                    }
                }

                if (selectedComponentChanged != null) {
                    selectedComponentChanged.run();
                }
                // If the touch was inside the resize button.
                if (myState == Constants.ViewState.Selected && isInResizeButton(p)) {
                    resizingPointer = currentPointer;
                }
                break;
            // A pointer owned by a component is reported to it. An unowned one counts as a tap
            // only if held 1 to 129 ms: down at t and up at t+90 is a tap, up at t+200 is not.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_UP:
                if (pointers.containsKey("" + id)) {
                    MyPointer currentP = pointers.get("" + id);
                    if (currentP.getAssignedToViewObject() != null) {
                        currentP.getAssignedToViewObject().onTouchPointerUp(currentP, eventTime);
                    } else {
                        Log.e("time interval", "" + (System.currentTimeMillis() - pointers.get("" + id).startTime));
                        if (eventTime - pointers.get("" + id).startTime < 130 && eventTime - pointers.get("" + id).startTime > 0) {
                            handleTapEvent(pointers.get("" + id));
                        }
                    }
                }
                // Removed before the sync loop below, so a lifted pointer is not forwarded again.
                pointers.remove("" + id);
                if (resizingPointer != null && resizingPointer.pointerId == id) {
                    resizingPointer = null;
                }
                setCanvasIsTouched(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // The delete area is the bottom right corner of the canvas.
                int deleteAreaX = getMeasuredWidth() - deleteButtonWidth;
                int deleteAreaY = getMeasuredHeight() - deleteButtonHeight;
                // For move events the action index is 0, so only the first pointer in the event is
                // tested.
                setDeleteTouched(event.getX(actionIndex) > deleteAreaX && event.getY(actionIndex) > deleteAreaY);
                break;
        }

        // Pointers missing from the event are collected and removed after the loop, since removing
        // from the map while iterating its keySet would throw ConcurrentModificationException.
        ArrayList<String> removeList = new ArrayList<>();

        for (String mp : pointers.keySet()) {
            try {
                MyPointer mpObj = pointers.get(mp);
                mpObj.setPreviousPoint(mpObj.getPoint());
                // findPointerIndex returns -1 when this pointer id is not part of the event.
                int pointerIndex = event.findPointerIndex(mpObj.pointerId);
                if (pointerIndex < 0) {
                    removeList.add(mp);
                    continue;
                }
                mpObj.setPoint(new Point((int) event.getX(pointerIndex), (int) event.getY(pointerIndex)));
                if (mpObj.getAssignedToViewObject() != null) {
                    // A pointer created during this call has startTime equal to eventTime, so its
                    // component is not sent the down twice; every later event re-sends
                    // onTouchPointerDown with the updated point.
                    if (mpObj.startTime != eventTime) {
                        mpObj.getAssignedToViewObject().onTouchPointerDown(mpObj, eventTime);
                    }
                }
            } catch (IllegalArgumentException e) {
                removeList.add(mp);
            }
        }
        // Vanished pointers still get onTouchPointerUp so their component is not left holding
        // them, and a vanished resize pointer is cleared.
        for (String mp : removeList) {
            MyPointer pointer = pointers.get(mp);
            if (pointer.getAssignedToViewObject() != null) {
                pointer.getAssignedToViewObject().onTouchPointerUp(pointer, eventTime);
            }
            if (resizingPointer != null && (mp.compareTo("" + resizingPointer.pointerId) == 0)) {
                resizingPointer = null;
            }
            pointers.remove(mp);
        }


        invalidate();

        // For a down event the detector returns onDown's true, and returning true keeps the rest
        // of the gesture coming to this view.
        return gestureDetector.onTouchEvent(event);
    }


    TapGestureHandler tapHandler;
    LongPressHandler longPressHandler;
    DoubleTapHandler doubleTapHandler;

    public void setTapGestureHandler(TapGestureHandler tapHandler) {
        this.tapHandler = tapHandler;
    }


    public void setLongPressEventHandler(LongPressHandler longPressHandler) {
        this.longPressHandler = longPressHandler;
    }


    /**
     * Each tap on empty space flips myState, which decides whether the next pointer down is
     * checked against the resize corner.
     */
    private void handleTapEvent(MyPointer pointer) {
        Log.d("Event", "Tap");
        if (myState == Constants.ViewState.Selected) {
            myState = Constants.ViewState.NotSelected;
        } else {
            myState = Constants.ViewState.Selected;
        }
        if (this.tapHandler != null) {
            this.tapHandler.handleTapEvent(pointer);
        }
    }

    /**
     * Called from the gesture listener with a pointer that only has its position set.
     */
    private void handleLongPressEvent(MyPointer pointer) {
        Log.d("Event", "Long Press");
        if (this.longPressHandler != null) {
            this.longPressHandler.HandleLongPressEvent(pointer);
        }
    }

    private void handleDoubleTapEvent(MyPointer pointer) {
        Log.d("Event", "Long Press");
        if (this.doubleTapHandler != null) {
            this.doubleTapHandler.HandleDoubleTapEvent(pointer);
        }
    }


    /**
     * Sets layout params to the new pixel size, then rebuilds each overlay from its original at
     * the new size; canvasSize has already been updated by setCanvasSize, so fixToSize sees both
     * new sizes.
     */
    private void resize(final Size newSize) {
        // The view must already have layout params, i.e. be attached to a parent.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = newSize.getWidth();
        params.height = newSize.getHeight();
        setLayoutParams(params);

        // Laid out at the new size at once, so that fixToSize, the bitmaps rebuilt here and what
        // is placed next (a template's text box, a shared image) read it; the next layout pass
        // only places the view within its parent.
        layout(getLeft(), getTop(), getLeft() + newSize.getWidth(), getTop() + newSize.getHeight());
        if (originalBackGroundBitmap != null) {
            setBackgroundImage(originalBackGroundBitmap);
        }
        if (originalFilterBMP != null) {
            setFilterImage(originalFilterBMP);
        }
        if (originalFrameBMP != null) {
            setFrameImage(originalFrameBMP);
        }
        invalidate();
    }


    /**
     * Tests the open square of side controlButtonsSize at the bottom-right, with both bounds
     * exclusive. Example: view 1000x800 and size 100 accept x 901..999 and y 701..799.
     */
    protected boolean isInResizeButton(Point p) {
        if (p.x >= getWidth() || p.x <= (getWidth() - controlButtonsSize)) {
            return false;
        }
        if (p.y >= getHeight() || p.y <= (getHeight() - controlButtonsSize)) {
            return false;
        }
        return true;
    }


    /**
     * The new child goes on top. A null child is not added, but the listener and redraw still run.
     */
    public void addChild(ComponentView childView) {
        if (childView != null) {
            childView.setSuperCanvas(this);
            children.add(childView);
        }
        layersChanged();
        invalidate();
    }


    /**
     * Removing and re-adding moves the view to the end, i.e. topmost. A view not already in the
     * list is simply appended, without setSuperCanvas.
     */
    public void bringViewToFront(ComponentView viewNeedToBeTopmost) {
        children.remove(viewNeedToBeTopmost);
        children.add(viewNeedToBeTopmost);
        invalidate();
        layersChanged();
    }


    /**
     * Same hit test as pointer down, with the same side effect on component states, but
     * selectedComponent and the change callback are not updated; with no hit, states are left
     * unchanged.
     */
    public ComponentView getComponentViewAtPoint(Point point) {
        MyPointer pointer = new MyPointer();
        pointer.setPoint(point);
        if (children != null) {
            for (int i = children.size() - 1; i >= 0; i--) {
                ComponentView cv = children.get(i);
                if (cv.requiresNewPointer() && cv.contains(pointer.getPoint())) {
                    cv.setState(Constants.ViewState.Selected);
                    for (ComponentView c : children) {
                        if (c != cv) {
                            c.setState(Constants.ViewState.NotSelected);
                        }
                    }
                    return cv;
                }
            }
        }
        return null;
    }


    /**
     * Truncates: 48 dp at density 2.625 gives 126.
     */
    private int pixelsFromDp(int dp) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * scale);
    }


    /**
     * Converts canvas units to view pixels using the ratio along the axis the canvas fills. A
     * portrait view uses the height ratio if the canvas is taller than wide, else the width ratio;
     * a landscape or square view uses the height ratio. Example: a 640x1920 view with a 1000x3000
     * canvas has factor 0.64, so 500 becomes 320. Before layout the view size is 0 and so is every
     * result.
     */
    public int fixToSize(int number) {
        float f1, f2;

        if (getWidth() < getHeight()) {
            f1 = getHeight();
            f2 = canvasSize.getHeight();
            if (f2 > canvasSize.getWidth()) {
                f1 = getHeight();
                f2 = canvasSize.getHeight();
            } else {
                f1 = getWidth();
                f2 = canvasSize.getWidth();
            }
        } else {
            f1 = getHeight();
            f2 = canvasSize.getHeight();
        }
        float factor = f1 / f2;
        return (int) (number * factor);
    }


    /**
     * Scales by view height over the given height, truncating.
     */
    public int fixToCustomSize(int number, int customHeight) {
        float factor = (float) getHeight() / customHeight;
        return (int) (number * factor);
    }


    /**
     * Inverse of fixToSize with the same factor. Truncation can lose a unit on a round trip: at
     * factor 0.96, 7 becomes 6 and 6 returns as 6.
     */
    public int resetFixedSize(int number) {
        float f1, f2;

        if (getWidth() < getHeight()) {
            f1 = getHeight();
            f2 = canvasSize.getHeight();
            if (f2 > canvasSize.getWidth()) {
                f1 = getHeight();
                f2 = canvasSize.getHeight();
            } else {
                f1 = getWidth();
                f2 = canvasSize.getWidth();
            }
        } else {
            f1 = getHeight();
            f2 = canvasSize.getHeight();
        }
        float factor = f1 / f2;
        return (int) (number / factor);
    }


    /**
     * Inverse of fixToCustomSize: divides by view height over the given value.
     */
    public int resetCustomFixedSize(int number, int customWidth) {
        float factor = (float) getHeight() / customWidth;
        return (int) (number / factor);
    }


    /**
     * Fed every touch event from the end of onTouchEvent.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * The long press is passed on as a new pointer carrying only the touch position.
         */
        @Override
        public void onLongPress(MotionEvent event) {
            super.onLongPress(event);

            MyPointer pointer = new MyPointer();
            Point point = new Point((int) event.getX(), (int) event.getY());
            pointer.setPoint(point);
            handleLongPressEvent(pointer);

        }

        /**
         * The hit test also changes component selection states; the component's handler gets a
         * null pointer, and the event counts as consumed even with no hit.
         */
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            ComponentView component = getComponentViewAtPoint(new Point((int) e.getX(), (int) e.getY()));
            if (component != null) {
                component.handleDoubleTapEvent(null);
            }
            return true;
        }

        /**
         * SimpleOnGestureListener returns false here by default; true is needed so the down, and
         * with it the later events, are accepted.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }
    }
}
