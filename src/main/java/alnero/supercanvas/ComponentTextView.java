/*
 * Draws a movable, rotatable text component onto a shared canvas by styling an internal TextView
 * held in a LinearLayout and drawing that layout. It can draw several times per frame to layer a
 * highlight, a shadow, a gradient or pattern fill, a flipped reflection and an outline. Style
 * setters store a value and mostly ask the inherited superCanvas to redraw, so visual state
 * reaches the TextView only inside draw. exportComponent and importComponent move the same state
 * to and from a JSONObject after the base class handles its own keys. The TextView and layout
 * exist only after the two-argument constructor, and setters that call invalidate without a null
 * check need superCanvas set first.
 */
package alnero.supercanvas;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.BackgroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import alnero.supercanvas.datastructs.SuperBitmap;
import alnero.supercanvas.datastructs.SuperTypeface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents a text component used to draw text and has many different properties like shadows,
 * gradients, patterns and reflection.
 *
 */
public class ComponentTextView extends ComponentView {

    /**
     * DEFAULT_HIGHLIGHT_COLOR, DEFAULT_TEXT_SIZE and DEFAULT_LINE_SPACING seed the matching fields
     * below; the highlight default of 0 is transparent black, but draw replaces its alpha with
     * highlightAlpha anyway.
     */
    private final int DEFAULT_HIGHLIGHT_COLOR=0;
    private final int DEFAULT_TEXT_COLOR=Color.WHITE;
    private final int DEFAULT_TEXT_SIZE=70;
    private final int DEFAULT_LINE_SPACING=0;

    /**
     * The chosen style is kept in reflectionType with a getter and setter; the default is ROTATED.
     */
    enum ReflectionType{
        NATURAL,
        ROTATED
    }
    private ReflectionType reflectionType=ReflectionType.ROTATED;
    private int reflection=0;//alpha of the reflection -> 0-255

    /**
     * color types can be of three different type
     * plain -> plain color
     * gradient
     * -> color_one to color_two
     * -> gradient is of three types (linear,angle,radial)
     * pattern -> a bitmap is used as a pattern
     */
    private String colorType="plain";
    /**
     * Read in draw only when colorType is "gradient"; gradientType "radial" and "angle" pick a
     * radial or sweep shader, and any other string falls to the linear case.
     */
    private int gradientColorOne=Color.BLUE;
    private int gradientColorTwo=Color.RED;
    private String gradientType="linear";
    /**
     * Set by setTextPattern or by import; draw dereferences it whenever colorType is "pattern", so
     * that type needs a non-null bitmap.
     */
    private SuperBitmap patternBitmap=null;

    /**
     * These go into the TextPaint shadow layer in draw only while shadowEnabled is true;
     * setShadowRadius caps the radius at 25.
     */
    private int shadowColor = Color.BLACK;
    private int shadowRadius = 0;
    private int shadowDX=0;
    private int shadowDY=0;
    private boolean shadowEnabled;

    /**
     * Only the RGB bytes of highlightColor are used; draw pairs them with highlightAlpha.
     */
    private int highlightColor=DEFAULT_HIGHLIGHT_COLOR;
    private int highlightAlpha=127;//about half opaque
    private boolean highlightEnabled=false;

    /**
     * layout hosts textView so one layout.draw renders it; both stay null after the no-argument
     * constructor.
     */
    private LinearLayout layout;

    private String text;
    private SuperTypeface superTypeface;
    Context context;
    private TextView textView;
    /**
     * textAlign is passed as is to TextView.setGravity.
     */
    int textAlign=0;//gravity of the text
    /**
     * Stored in canvas units; draw scales it through superCanvas.fixToSize before setting it as
     * pixels.
     */
    int textSize=DEFAULT_TEXT_SIZE;
    int textColor=Color.BLACK;
    int linespacing=DEFAULT_LINE_SPACING;

    /**
     * strokeColor and strokeEnabled drive the outline pass in draw, where the outline width is
     * picked from textSize.
     */
    int strokeColor=Color.BLACK;
    int strokeWidth=2;
    boolean strokeEnabled=false;

    /**
     * Mirror the paint flags that setUnderline, setStrikethrough and setBold put on textView, so
     * the state can be exported.
     */
    boolean underline=false;
    boolean strikethrough=false;
    boolean bold=false;

    /**
     * Constructs a new text field.
     * Initially everything is set to default parameters.
     */
    public ComponentTextView(){
        // Leaves context, layout and textView null; draw and the paint-flag setters rely on the
        // two-argument constructor.
        init();
    }

    /**
     * Constructs a ComponentTextView with a string.
     * @param context a context is needed.
     * @param text the string that this TextView displays.
     */
    public ComponentTextView(Context context,String text){
        // init runs first so the text argument replaces its empty default.
        init();
        this.text=text;
        this.context=context;
        // The TextView is a child of a LinearLayout so draw can measure, lay out and render it
        // through the layout.
        layout=new LinearLayout(this.context);
        textView=new TextView(this.context);
        textView.setVisibility(View.VISIBLE);
        layout.addView(textView);
    }

    public int getLinespacing() {
        return linespacing;
    }

    /**
     * draw passes the value to setLineSpacing as extra pixels between lines, with a multiplier of
     * 1.
     */
    public void setLinespacing(int linespacing) {
        this.linespacing = linespacing;
        superCanvas.invalidate();
    }

    public boolean isStrikethrough() {
        return strikethrough;
    }

    /**
     * Enabling ORs the flag into the current paint flags and disabling ANDs with its complement,
     * so underline and bold flags on the same paint are left as they are.
     */
    public void setStrikethrough(boolean strikethrough) {
        this.strikethrough = strikethrough;

        if(strikethrough){
            textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }else{
            textView.setPaintFlags(textView.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        }

        superCanvas.invalidate();
    }

    public boolean isBold() {
        return bold;
    }

    /**
     * Same pattern as setStrikethrough with FAKE_BOLD_TEXT_FLAG, which thickens glyphs without a
     * bold typeface.
     */
    public void setBold(boolean bold) {
        this.bold = bold;

        if(bold){
            textView.setPaintFlags(textView.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
        }else{
            textView.setPaintFlags(textView.getPaintFlags() & (~Paint.FAKE_BOLD_TEXT_FLAG));
        }

        superCanvas.invalidate();
    }

    public boolean isUnderline() {
        return underline;
    }

    public void setUnderline(boolean underline) {
        this.underline = underline;

        if(underline){
            textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }else{
            textView.setPaintFlags(textView.getPaintFlags() & (~Paint.UNDERLINE_TEXT_FLAG));
        }

        superCanvas.invalidate();
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    /**
     * Null-checked invalidate, so this works before the component is attached to a canvas.
     */
    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        if(superCanvas!=null)
            superCanvas.invalidate();
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    /**
     * Stores the value without a redraw; it shows after the next invalidate from elsewhere.
     */
    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public boolean isStrokeEnabled() {
        return strokeEnabled;
    }

    public void setStrokeEnabled(boolean strokeEnabled) {
        this.strokeEnabled = strokeEnabled;
        if(superCanvas!=null)superCanvas.invalidate();
    }

    public boolean isShadowEnabled(){return shadowEnabled;}
    /**
     * No redraw here either; the flag is read at the next draw.
     */
    public void setShadowEnabled(boolean shadowEnabled){this.shadowEnabled=shadowEnabled;}


    public int getHighlightColor() {
        return highlightColor;
    }

    public void setHighlightColor(int highlightColor) {
        this.highlightColor = highlightColor;
        superCanvas.invalidate();
    }
    public int getHighlightAlpha() {
        return highlightAlpha;
    }
    /**
     * Expected in 0–255, since draw passes it as the alpha byte to Color.argb.
     */
    public void setHighlightAlpha(int highlightAlpha) {
        this.highlightAlpha = highlightAlpha;
        superCanvas.invalidate();
    }
    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    public void setHighlightEnabled(boolean highlightEnabled) {
        this.highlightEnabled = highlightEnabled;
        superCanvas.invalidate();
    }

    public int getTextAlign() {
        return textAlign;
    }

    public void setTextAlign(int textAlign) {
            this.textAlign=textAlign;
            superCanvas.invalidate();
    }

    public String getColorType(){
        return colorType;
    }

    /**
     * Shared by both constructors: shadow off and text empty, so draw and export do not meet a
     * null text.
     */
    private void init(){
        this.shadowEnabled=false;
        text="";
    }

    /**
     * Draws in passes on one canvas: an optional highlight pass, a base pass with plain color and
     * shadow, then the fill shader is chosen, an unshaded reflection bitmap goes below the text,
     * an optional outline is drawn, and a final layout.draw fills over everything. Each pass
     * leaves paint state the next one uses, so reordering changes what ends up on top.
     */
    @Override
    public void draw(Canvas canvas) {
        canvas.save();

        // Rotation is set before the translation so the text turns about the component center in
        // canvas coordinates; super.draw runs after restore and is not rotated.
        canvas.rotate(getRotationAngle(),getCenterOfView().x, getCenterOfView().y);

        layout.measure(getWidth(), getHeight());
        layout.layout(0, 0, getWidth(), getHeight());

        canvas.translate(getPosition().x,getPosition().y);

        textView.setText(text);
        textView.setTextColor(getTextColor());
        textView.layout(0, 0, getWidth(), getHeight());
        // The TextView gets fixToSize(textSize) in raw pixels, while the stored size stays in
        // canvas units.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, superCanvas.fixToSize(getTextSize()));

        if(linespacing!=0.2f){
            textView.setLineSpacing(linespacing,1.0f);
        }

        textView.setGravity(this.getTextAlign());

        //set typeface
        if(getTypeface()!=null)
            textView.setTypeface(getTypeface().getTypeface());

        // tp is the paint textView draws with, so shader and shadow changes on it carry into every
        // later textView or layout draw in this call.
        TextPaint tp=textView.getPaint();

        //start highlight drawing
        Spannable wordtoSpan = new SpannableString(this.text);
        if(highlightEnabled){
            // Keeps the RGB bytes and replaces the alpha: highlightColor 0xFF00FF00 with
            // highlightAlpha 127 gives 0x7F00FF00.
            int highlight_color=Color.argb(highlightAlpha,(highlightColor >> 16) & 0xFF,(highlightColor >> 8) & 0xFF,(highlightColor) & 0xFF);

            // The span covers the whole text; this copy is drawn first with no shader, and the
            // plain string is put back so later passes draw without the background.
            wordtoSpan.setSpan(new BackgroundColorSpan(highlight_color), 0, this.text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(wordtoSpan);
            textView.getPaint().setShader(null);
            layout.draw(canvas);
            textView.setText(text);
        }
        //end highlight drawing

        tp.setShader(null);

        // The shadow layer chosen here stays on tp for the rest of draw, so the final layout.draw
        // casts the same shadow.
        if(!isShadowEnabled()){
            tp.setShadowLayer( 0.0f, 0.0f, 0.0f, 0 );
        }
        else {
            try {
                tp.setShadowLayer( shadowRadius, shadowDX, shadowDY, shadowColor );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Base pass: shader is null, so this draws the plain text color with the shadow under the
        // later fill.
        layout.draw(canvas);

        //setup gradient or pattern
        int textViewWidth=getWidth();
        // Height uses the unscaled textSize: 2 lines at size 70 give 140, so a linear gradient
        // runs from (0,0) to (width,140).
        int textViewHeight=(textView.getLineCount())*getTextSize();

        switch (colorType){
            case "pattern":
                // REPEAT tiles the bitmap in both directions across the glyphs.
                BitmapShader bitmapShader=new BitmapShader(patternBitmap.getBitmap(), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                Matrix matrix = new Matrix();
                // Moves the tile origin to the text center with integer division: width 400, line
                // height 80 and 2 lines give (200, 80).
                matrix.setTranslate(getWidth()/2, textView.getLineHeight()*textView.getLineCount()/2);
                bitmapShader.setLocalMatrix(matrix);
                tp.setShader(bitmapShader);
                break;
            case "gradient":
                switch (gradientType){
                    case "radial":
                        // Centered at half width and half estimated height with radius half the
                        // width; CLAMP keeps colorTwo beyond that radius.
                        RadialGradient gradient= new RadialGradient(textViewWidth/2, textViewHeight/2, getWidth()/2,gradientColorOne, gradientColorTwo, Shader.TileMode.CLAMP);
                        tp.setShader(gradient);
                        break;
                    case "angle":
                        int[] colors = new int[2];
                        colors[0]=gradientColorOne;
                        colors[1]=gradientColorTwo;
                        // Sweeps around the same center from colorOne at position 0 to colorTwo at
                        // position 1.
                        SweepGradient sweepGradient=new SweepGradient(textViewWidth/2,textViewHeight/2, colors, new float[]{0,1});
                        tp.setShader(sweepGradient);
                        break;
                    default://linear gradient
                        Shader textShader=new LinearGradient(0, 0, textViewWidth, textViewHeight,
                                gradientColorOne, gradientColorTwo,
                                Shader.TileMode.CLAMP);
                        tp.setShader(textShader);
                        break;
                }
                break;
            case "plain":
            // No shader is set here, so the plain text color applies to the final pass.
            default:textView.setTextColor(getTextColor());
                break;
        }
        //end setup gradient or pattern

        //start reflection drawing
        if(reflection>0 && !isFocused()){//display reflection when not being edited
            // Measures the text as a single line. The bitmap width is capped at the view width, and
            // is at least 1 so that empty text or an empty view still gets a bitmap.
            int width=(int)textView.getPaint().measureText(text);
            // ARGB_8888 keeps transparency around the glyphs, so only the text shows when the
            // bitmap is drawn.
            Bitmap canvasBitmap=Bitmap.createBitmap(Math.max(1,(width>getWidth())? getWidth():width), Math.max(1,getHeight()), Bitmap.Config.ARGB_8888);
            Canvas reflectionCanvas = new Canvas(canvasBitmap);

            // The first argument clears no flags and the second turns on bitmap filtering for
            // draws onto reflectionCanvas.
            reflectionCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG));
            // The shader is cleared while drawing into the bitmap so the reflection uses the plain
            // text color, then restored for the final pass.
            Shader tempShader=textView.getPaint().getShader();
            textView.getPaint().setShader(null);
            textView.draw(reflectionCanvas);
            textView.getPaint().setShader(tempShader);

            Paint paint = new Paint();
            // reflection is the alpha for the whole bitmap, 0–255.
            paint.setAlpha(reflection);
            Matrix matrix = new Matrix();
            //flip vertically and move below the text
            matrix.preScale(1.0f, -1.0f);
            // After the flip, bitmap row y lands at offset minus y: with an offset of 20 from
            // fixToSize, 2 lines and line height 80, row 0 sits at 340 and row 100 at 240.
            matrix.postTranslate(0f, superCanvas.fixToSize(20) +(textView.getLineCount()*textView.getLineHeight()*2));
            canvas.drawBitmap(canvasBitmap, matrix, paint);


            // Draws into the same bitmap without clearing, so the highlighted text is layered over
            // the first copy and the bitmap is drawn again with the same flip and alpha.
            if(highlightEnabled){
                int highlight_color=Color.argb(highlightAlpha,(highlightColor >> 16) & 0xFF,(highlightColor >> 8) & 0xFF,(highlightColor) & 0xFF);
                wordtoSpan.setSpan(new BackgroundColorSpan(highlight_color), 0, this.text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(wordtoSpan);
                textView.draw(reflectionCanvas);
                canvas.drawBitmap(canvasBitmap, matrix, paint);
                textView.setText(text);
            }
            //end reflection drawing
        }

        //draw stroke
        if(isStrokeEnabled()){
            // The outline pass strokes glyph edges in strokeColor with no shader.
            textView.getPaint().setStyle(Paint.Style.STROKE);
            int strokeWidth=5;
            // Width follows textSize: 120 gives 5, 160 or more gives 10.
            if(textSize<160){
                strokeWidth=5;
            }else{
                strokeWidth=10;
            }

            textView.getPaint().setStrokeWidth(strokeWidth);
            textView.setTextColor(getStrokeColor());
            Shader tempShader=textView.getPaint().getShader();
            textView.getPaint().setShader(null);
            // Drawn straight on the canvas before the final layout.draw, so the fill covers the
            // inner half of the outline.
            textView.draw(canvas);
            // Restores FILL style, textColor and the saved shader so the final pass draws the
            // normal fill.
            textView.getPaint().setStyle(Paint.Style.FILL);
            textView.setTextColor(textColor);
            textView.getPaint().setShader(tempShader);
        }



        // Final fill pass, using the shader picked by the color-type switch and the shadow still
        // on tp.
        layout.draw(canvas);
        canvas.restore();

        // Runs after restore, so the base class draws in unrotated, untranslated coordinates.
        super.draw(canvas);
    }

    /**
     * Both return a fixed factor of 1.
     */
    private float getScaleXFactor(){
        return 1f;
    }
    private float getScaleYFactor(){
        return 1f;
    }

    /**
     * @return text displayed in the ComponentTextView.
     */
    public String getText(){
        return this.text;
    }

    /**
     * Sets the text displayed in the ComponentTextView
     * @param text text displayed in ComponentTextView.
     */
    public void setText(String text){
        // Unguarded invalidate: the component must be attached to a canvas.
        this.text = text;
        superCanvas.invalidate();
    }

    /**
     * @return the typeface used to display the text in the ComponentTextView.
     */
    public SuperTypeface getTypeface(){
        return this.superTypeface;
    }

    /**
     * Sets the typeface that is used to display the text in the ComponentTextView.
     * @param superTypeface a SuperTypeface object.
     */
    public void setTypeface(SuperTypeface superTypeface){
        this.superTypeface=superTypeface;
        if(superCanvas!=null)superCanvas.invalidate();
    }

    /**
     * @return text size of the ComponentTextView.
     */
    public int getTextSize(){
        return this.textSize;
    }

    /**
     * Called by setTextSize with the requested size.
     */
    public interface OnTextSizeChangedListener{
        void onTextSizeChanged(int size);
    }

    private OnTextSizeChangedListener onTextSizeChangedListener=null;

    public void setOnTextSizeChangedListener(OnTextSizeChangedListener listener){
        onTextSizeChangedListener=listener;
    }

    /**
     * Sets the size of the text displayed in the ComponentTextView. Negative values are ignored.
     * @param size the size of the text displayed.
     */
    public void setTextSize(int size){
        // Negative sizes leave textSize as is, yet the listener still runs: setTextSize(-5) keeps
        // the old size and reports -5.
        if(size>-1){
            this.textSize = size;
            superCanvas.invalidate();
        }

        if(onTextSizeChangedListener!=null){
            onTextSizeChangedListener.onTextSizeChanged(size);
        }
    }

    /**
     * Sets the font family of the text displayed in the ComponentTextView.
     * @param fontFamily the font_family of the text displayed.
     */
    public void setFontFamilyFromInstalledFonts(String fontFamily){
        // Keeps the style of the current typeface and swaps only the family; superTypeface must be
        // non-null.
        int style=superTypeface.getTypeface().getStyle();
        superTypeface=new SuperTypeface(superCanvas.getContext(), Typeface.create(fontFamily, style));
        this.setTypeface(superTypeface);
        superCanvas.invalidate();
    }

    /**
     * Sets the gradient color of the text displayed in the ComponentTextView.
     * @param gradientColorOne first color of the gradient
     * @param gradientColorTwo second  color of the gradient
     * @param gradientType the type of the gradient which can be either linear, angle or radial
     */
    public void setTextGradientColor(int gradientColorOne, int gradientColorTwo, String gradientType) {
        // Switches colorType to "gradient" so draw takes the gradient branch.
        this.colorType="gradient";
        this.gradientColorOne=gradientColorOne;
        this.gradientColorTwo=gradientColorTwo;
        this.gradientType=gradientType;
        superCanvas.invalidate();
    }

    /**
     * @return the gradient type of the gradient used to display the text
     */
    public String getTextGradientType(){
        return this.gradientType;
    }

    /**
     * @return the first color of the gradient used to display the text
     */
    public int getTextGradientColorOne(){
        return this.gradientColorOne;
    }

    /**
     * @return the second color of the gradient used to display the text
     */
    public int getTextGradientColorTwo(){
        return this.gradientColorTwo;
    }

    /**
     * Sets the bitmap that replaces the specific color of the text displayed.
     * @param patternBitmap bitmap resource.
     */
    public void setTextPattern(SuperBitmap patternBitmap){
        // Switches colorType to "pattern"; the bitmap is tiled over the text in draw.
        this.colorType="pattern";
        this.patternBitmap=patternBitmap;
        superCanvas.invalidate();
    }
    /**
     * @return the specific color of the text displayed. If there is no gradient or pattern then the plain color is used.
     */
    public int getTextColor(){
        return this.textColor;
    }
    /**
     * Sets a specific plain color to the text displayed.
     * @param color color that the text is replaced by.
     */
    public void setTextColor(int color){
        // Resets colorType to "plain"; the gradient and pattern values stay stored for later use
        // or export.
        this.colorType="plain";
        this.textColor=color;
        if(superCanvas!=null)superCanvas.invalidate();
    }


    @Override
    public void delete() {
        // Only delegates to the base class.
        super.delete();
    }

    public int getReflectionOpacity(){
        return this.reflection;
    }
    public void setReflectionOpacity(int reflectionOpacity){
        // 0 skips the reflection pass; other values are its alpha.
        this.reflection=reflectionOpacity;
        superCanvas.invalidate();
    }
    public ReflectionType getReflectionType(){
        return reflectionType;
    }
    public void setReflectionType(ReflectionType reflectionType){
        this.reflectionType=reflectionType;
        superCanvas.invalidate();
    }
    public int getShadowDY(){return shadowDY;}
    public void setShadowDY(int shadowDY){this.shadowDY=shadowDY;superCanvas.invalidate();}
    public int getShadowDX(){return shadowDX;}
    public void setShadowDX(int shadowDX){this.shadowDX=shadowDX;superCanvas.invalidate();}
    public int getShadowRadius(){return shadowRadius;}
    /**
     * Values above 25 are capped: 40 is stored as 25, while 25 and below are kept.
     */
    public void setShadowRadius(int shadowRadius){this.shadowRadius=(shadowRadius>25)? 25 :shadowRadius;superCanvas.invalidate();}
    public int getShadowColor(){return shadowColor;}
    public void setShadowColor(int shadowColor){this.shadowColor=shadowColor;superCanvas.invalidate();}

    @Override
    public JSONObject exportComponent() {
        // The base class fills its keys first, then this class adds its own to the same object.
        JSONObject componentJson=super.exportComponent();
        try {
            componentJson.put("type","text_view");
            componentJson.put("text",this.getText());
            componentJson.put("text_align",this.textAlign);
            componentJson.put("text_size",this.textSize);
            componentJson.put("text_color",this.textColor);
            componentJson.put("linespacing",this.linespacing);

            // typeface_path and pattern_bitmap_path are written only when set; import reads them
            // only if has() finds them.
            if(this.getTypeface()!=null)
                componentJson.put("typeface_path",this.getTypeface().getPath());
            componentJson.put("reflection",this.reflection);
            componentJson.put("shadow_enabled",this.isShadowEnabled());
            componentJson.put("shadow_color",this.shadowColor);
            componentJson.put("shadow_radius",this.shadowRadius);
            componentJson.put("shadow_dx",this.shadowDX);
            componentJson.put("shadow_dy",this.shadowDY);
            componentJson.put("gradient_color_one",this.gradientColorOne);
            componentJson.put("gradient_color_two",this.gradientColorTwo);
            componentJson.put("gradient_type",this.gradientType);
            if(patternBitmap!=null)componentJson.put("pattern_bitmap_path",this.patternBitmap.getPath());
            componentJson.put("color_type",this.colorType);
            componentJson.put("highlight_enabled",this.highlightEnabled);
            componentJson.put("highlight_color",this.highlightColor);
            componentJson.put("highlight_alpha",this.highlightAlpha);
            componentJson.put("stroke_enabled",this.strokeEnabled);
            componentJson.put("stroke_color",this.strokeColor);
            componentJson.put("stroke_width",this.strokeWidth);
            componentJson.put("underline",this.underline);
            componentJson.put("strikethrough",this.strikethrough);
            componentJson.put("bold",this.bold);



        } catch (JSONException e) {
            // The error is printed and the object is returned with whatever keys were put before
            // it.
            e.printStackTrace();
        }
        return componentJson;
    }

    @Override
    public void importComponent(JSONObject jsonObject) {
        // Base state is restored first, then this class's keys.
        super.importComponent(jsonObject);
        try {
            // getString, getInt and getBoolean throw JSONException on a missing key, which ends
            // the import at that key and leaves earlier values applied.
            this.setText(jsonObject.getString("text"));
            this.setTextAlign(jsonObject.getInt("text_align"));
            this.setTextSize(jsonObject.getInt("text_size"));
            // setTextColor forces colorType to "plain"; color_type is read further down, so the
            // saved type wins.
            this.setTextColor(jsonObject.getInt("text_color"));
            this.setLinespacing(jsonObject.getInt("linespacing"));
            if(jsonObject.has("typeface_path")){
                this.setTypeface(new SuperTypeface(superCanvas.getContext(),jsonObject.getString("typeface_path")));
            }
            // Direct assignments skip the setters, so no redraw happens here and a stored shadow
            // radius above 25 is kept as is.
            this.shadowEnabled=jsonObject.getBoolean("shadow_enabled");
            this.shadowColor=jsonObject.getInt("shadow_color");
            this.shadowRadius=jsonObject.getInt("shadow_radius");
            this.shadowDX=jsonObject.getInt("shadow_dx");
            this.shadowDY=jsonObject.getInt("shadow_dy");
            this.gradientColorOne=jsonObject.getInt("gradient_color_one");
            this.gradientColorTwo=jsonObject.getInt("gradient_color_two");
            this.gradientType=jsonObject.getString("gradient_type");
            if(jsonObject.has("pattern_bitmap_path"))this.patternBitmap=new SuperBitmap(superCanvas.getContext(),jsonObject.getString("pattern_bitmap_path"));
            this.colorType=jsonObject.getString("color_type");
            this.reflection=jsonObject.getInt("reflection");
            this.highlightEnabled = jsonObject.getBoolean("highlight_enabled");
            this.highlightAlpha = jsonObject.getInt("highlight_alpha");
            this.highlightColor = jsonObject.getInt("highlight_color");
            this.strokeEnabled = jsonObject.getBoolean("stroke_enabled");
            this.strokeColor = jsonObject.getInt("stroke_color");
            this.strokeWidth = jsonObject.getInt("stroke_width");
            // These go through the setters so the paint flags on textView are updated too, which
            // needs textView to exist.
            this.setUnderline(jsonObject.getBoolean("underline"));
            this.setStrikethrough(jsonObject.getBoolean("strikethrough"));
            this.setBold(jsonObject.getBoolean("bold"));

            // One redraw covers all the fields assigned directly above.
            if(superCanvas!=null)
                superCanvas.invalidate();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
