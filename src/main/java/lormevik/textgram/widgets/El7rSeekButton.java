package lormevik.textgram.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import lormevik.textgram.R;

/**
 * A bar with a thumb that is dragged sideways and springs back to the middle when let go. While it
 * is dragged, the listener gets the movement since the last report in steps of STEP_DP, right
 * positive. El7rSeekButtonVertical is the same control dragged up and down, down positive.
 */
public class El7rSeekButton extends View {

    /** Drag distance of one step, in dp. */
    private static final float STEP_DP = 1f;
    private static final float BAR_THICKNESS_DP = 6f;
    private static final float THUMB_RADIUS_DP = 12f;
    private static final float DEFAULT_THICKNESS_DP = 48f;
    private static final float DEFAULT_LENGTH_DP = 160f;

    public interface OnSeekButtonProgressChangeListener {
        void onSeekButtonProgressChangeListener(float delta);
    }

    private final boolean vertical;
    private final float density;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();

    private OnSeekButtonProgressChangeListener listener;
    /** Touch position along the drag axis at ACTION_DOWN. */
    private float downPosition;
    /** Thumb distance from the middle, following the finger. */
    private float thumbOffset;
    /** Whole steps reported since ACTION_DOWN. */
    private int reportedSteps;

    public El7rSeekButton(Context context) {
        this(context, null);
    }

    public El7rSeekButton(Context context, AttributeSet attrs) {
        this(context, attrs, false);
    }

    protected El7rSeekButton(Context context, AttributeSet attrs, boolean vertical) {
        super(context, attrs);
        this.vertical = vertical;
        density = getResources().getDisplayMetrics().density;
        barPaint.setColor(Color.LTGRAY);
        thumbPaint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
    }

    public void setOnSeekButtonProgressChangeListener(OnSeekButtonProgressChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int thickness = Math.round(DEFAULT_THICKNESS_DP * density);
        int length = Math.round(DEFAULT_LENGTH_DP * density);
        setMeasuredDimension(resolveSize(vertical ? thickness : length, widthMeasureSpec),
                resolveSize(vertical ? length : thickness, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float length = vertical ? getHeight() : getWidth();
        float across = vertical ? getWidth() : getHeight();
        float radius = Math.min(THUMB_RADIUS_DP * density, Math.min(length, across) / 2f);
        float halfBar = Math.min(BAR_THICKNESS_DP * density, across) / 2f;
        float middle = across / 2f;
        float thumb = Math.max(radius, Math.min(length - radius, length / 2f + thumbOffset));

        if (vertical) {
            bar.set(middle - halfBar, 0, middle + halfBar, length);
            canvas.drawRoundRect(bar, halfBar, halfBar, barPaint);
            canvas.drawCircle(middle, thumb, radius, thumbPaint);
        } else {
            bar.set(0, middle - halfBar, length, middle + halfBar);
            canvas.drawRoundRect(bar, halfBar, halfBar, barPaint);
            canvas.drawCircle(thumb, middle, radius, thumbPaint);
        }
    }

    /**
     * Steps are counted from the touch-down point and reported as the change in whole steps since
     * the last report, so slow drags still add up.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float position = vertical ? event.getY() : event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent, such as the options ViewPager, from taking the drag.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                downPosition = position;
                thumbOffset = 0;
                reportedSteps = 0;
                setPressed(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                thumbOffset = position - downPosition;
                int steps = (int) (thumbOffset / (STEP_DP * density));
                if (steps != reportedSteps) {
                    float delta = steps - reportedSteps;
                    reportedSteps = steps;
                    if (listener != null) {
                        listener.onSeekButtonProgressChangeListener(delta);
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                thumbOffset = 0;
                setPressed(false);
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
