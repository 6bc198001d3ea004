package alnero.supercanvas;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.Log;

import alnero.supercanvas.datastructs.MyPointer;
import alnero.supercanvas.datastructs.Size;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base for every element on a SuperCanvas. It keeps the position (top-left corner), size and
 * rotation, draws the selection controls, and turns raw pointer events into move, resize, rotate,
 * pinch, delete, tap and long-press actions. Drawing and hit testing both rotate about the view
 * centre, position + size / 2.
 */
public class ComponentView {
    /**
     * Pixel tolerance, per axis, that a pointer may drift from its start and still count as a long
     * press.
     */
    private static final int LongPressPixLimit = 50;
    protected Point position;
    protected Size size;
    protected float rotationAngle;
    protected Constants.ViewState myState;
    protected SuperCanvas superCanvas;
    /*
     * For Handling gestures.
     * Each view has four pointers, one each for
     * moving, resizing, rotating and another as movingPointer_second for
     * moving with two fingers and also for
     * pinch-in or pinch-out.
     */
    MyPointer resizingPointer = null;
    MyPointer rotatingPointer = null;
    MyPointer movingPointer = null;
    MyPointer movingPointer_second = null;
    /*
     * When any pointer of this view is down the view is focused.
     */
    boolean focused = false;
    /*
     * Set to true on delete button Touch, Set to false on UP event
     */
    boolean deleteMode = false;
    int rotatedXPoint;
    int rotatedYPoint;
    /*
     * Event handlers
     */
    LongPressHandler longPressHandler;
    TapGestureHandler tapHandler;
    DoubleTapHandler doubleTapHandler;
    protected Matrix m;/*
                                 * to generate transformation matrix for View
								 */

    protected int opacity = 255;/* to set opacity of the view */

    /**
     * Defaults are in device pixels: position (50,50) and size 0x0 until a size is set. Opacity
     * ranges over 0 to 255.
     */
    public ComponentView() {
        this.opacity = 255;
        this.position = new Point(50, 50);
        size = new Size(0, 0);
        this.myState = Constants.ViewState.NotSelected;
        rotationAngle = 0;
        m = new Matrix();
    }

    public boolean isFocused() {
        return this.focused;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    public void draw(Canvas canvas) {
        if (myState == Constants.ViewState.Selected) {
			/*
			 * resize button at right-bottom
			 */

            m.reset();
            // Order matters: scale the bitmap to controlButtonsSize, move it to its corner, then
            // rotate it with the view about the view centre. Rotating before translating would
            // swing the button about the wrong point.
            m.postScale(
                    (superCanvas.controlButtonsSize * 1f)
                            / superCanvas.bmpResizeButton.getWidth(),
                    (superCanvas.controlButtonsSize * 1f)
                            / superCanvas.bmpResizeButton.getHeight()); // scale image to button size
            m.postTranslate(getPosition().x + getWidth()
                    - superCanvas.controlButtonsSize, getPosition().y
                    + getHeight() - superCanvas.controlButtonsSize);
            m.postRotate(getRotationAngle(), getPosition().x + getWidth() / 2,
                    getPosition().y + getHeight() / 2);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);
            canvas.drawBitmap(superCanvas.bmpResizeButton, m, paint);

			/*
			 * Rotate button at left-bottom
			 */

            m.reset();
            m.postScale(
                    (superCanvas.controlButtonsSize * 1f)
                            / superCanvas.bmpResizeButton.getWidth(),
                    (superCanvas.controlButtonsSize * 1f)
                            / superCanvas.bmpResizeButton.getHeight()); // scale
            m.postTranslate(getPosition().x, getPosition().y + getHeight()
                    - superCanvas.controlButtonsSize);
            m.postRotate(getRotationAngle(), getPosition().x + getWidth() / 2,
                    getPosition().y + getHeight() / 2);
            canvas.drawBitmap(superCanvas.bmpRotateButton, m, paint);

			/*
			 * Delete button
			 */
            m.reset();
            m.postScale(
                    (superCanvas.controlButtonsSize * 1f)
                            / superCanvas.bmpResizeButton.getWidth(),
                    (superCanvas.controlButtonsSize * 1f)
                            / superCanvas.bmpResizeButton.getHeight()); // scale
            m.postTranslate(getPosition().x + getWidth()
                    - superCanvas.controlButtonsSize, getPosition().y);
            m.postRotate(getRotationAngle(), getPosition().x + getWidth() / 2,
                    getPosition().y + getHeight() / 2);
            canvas.drawBitmap(superCanvas.bmpDeleteButton, m, paint);

            // save() and restore() limit the canvas rotation to the border and overlay, so later
            // drawing on this canvas is not rotated.
            canvas.save();
            // draw the border
            canvas.rotate(getRotationAngle(),
                    (getWidth() / 2 + getPosition().x),
                    (getHeight() / 2 + getPosition().y));
            paint.setColor(Color.GRAY);
            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias(true);
            canvas.drawRoundRect(
                    new RectF(getPosition().x - 5, getPosition().y - 5, getWidth() + getPosition().x + 5, getHeight() + getPosition().y + 5), 10, 10,
                    paint);

            if (isFocused()) {
                Paint p = new Paint();
                // While focused, the view is shaded with a 50-alpha overlay, red once the delete
                // button has been touched and grey otherwise. Like the border, it extends 5 px
                // beyond the view on each side.
                if (superCanvas.isDeleteTouched()) {
                    p.setColor(Color.argb(50, 255, 0, 0));
                } else {
                    p.setColor(Color.argb(50, 0, 0, 0));
                }
                p.setStyle(Paint.Style.FILL);
                p.setAntiAlias(true);
                canvas.drawRect(getPosition().x - 5, getPosition().y - 5, getWidth() + getPosition().x + 5, getHeight() + getPosition().y + 5, p);
            }
            canvas.restore();
        }
    }

    /**
     * Set View's SuperCanvas and also set size according to device resolution
     *
     * @param superCanvas Object of {@link SuperCanvas}
     */
    public void setSuperCanvas(SuperCanvas superCanvas) {
        //Set reference of superCanvas element
        this.superCanvas = superCanvas;
        //set size as per device resolution
        this.size = new Size(superCanvas.fixToSize(size.getWidth()), superCanvas.fixToSize(size.getHeight()));
    }

    /**
     * @param rotationAngle rotation angle in float value
     */
    public void setRotationAngle(float rotationAngle) {
        this.rotationAngle = rotationAngle;
    }

    /**
     * Sets the position of view.
     * No Need to call setSize() after calling setPosition()
     * @param position	The position. Origin(0,0) of superCanvas from left upper corner
     */
    public void setPosition(Point position) {
        if (superCanvas != null) {
            // The caller's Point is stored, not copied, so mutating it later moves the view
            // without triggering a redraw.
            this.position = position;
            superCanvas.invalidate();
        } else {
            this.position = position;
        }
    }

    /**
     * Sets the position of view on device's resolution independent position.
     * Call this function when you want to set position for common size of superCanvas
     * for all devices.
     * No Need to call setSize() after calling setPosition()
     * @param position The position. Origin(0,0) of superCanvas from left upper corner
     */
    public void setFixedPosition(Point position) {
        // The point is passed through fixToSize, which converts resolution-independent coordinates
        // to this device's pixels. setPosition() uses values as given.
        // Before the view is on a canvas, the point is kept as given.
        this.position = new Point(position);
        if (superCanvas != null) {
            this.position.set(superCanvas.fixToSize(position.x), superCanvas.fixToSize(position.y));
            superCanvas.invalidate();
        }
    }

    public void setState(Constants.ViewState state) {
        myState = state;
        superCanvas.invalidate();
    }

    public float getRotationAngle() {
        // Angles within 5 degrees of 0, -90, -180 or -270 snap to that exact value. For example,
        // -88 becomes -90 and 3 becomes 0, while 92 stays 92 because positive right angles are not
        // snapped. The stored rotationAngle is never changed. draw() and export use this snapped
        // value; the hit tests use the raw field.
        if (rotationAngle > -95 && rotationAngle < -85) {
            return -90;
        } else if (rotationAngle > -185 && rotationAngle < -175) {
            return -180;
        } else if (rotationAngle > -275 && rotationAngle < -265) {
            return -270;
        } else if (rotationAngle > -5 && rotationAngle < 5) {
            return 0;
        } else {
            return rotationAngle;
        }
    }

    public Point getPosition() {
        return this.position;
    }

    public Constants.ViewState getState() {
        return this.myState;
    }

    public Size getSize() {
        return this.size;
    }

    public void setSize(Size size) {
        this.size = size;
        if (superCanvas != null) {
            superCanvas.invalidate();
        }
    }

    /**
     * Like setFixedPosition(), the size is converted with fixToSize, once the view is on a canvas.
     * setSize() uses values as given.
     */
    public void setFixedSize(Size size) {
        this.size = size;
        if (superCanvas != null) {
            this.size = new Size(superCanvas.fixToSize(size.getWidth()), superCanvas.fixToSize(size.getHeight()));
            superCanvas.invalidate();
        }
    }

    public int getHeight() {
        return this.size.getHeight();
    }

    public int getWidth() {
        return this.size.getWidth();
    }

    /**
     * @param p an object of class Point, consisting touched points x and y.
     * @return true if point p is with in resize button of the view.
     */

    public boolean isInResizeButton(Point p) {

		/*
		 * Rotate p from center of View and then check if p is with in resize
		 * button of View.
		 */
        float cx = getWidth() / 2 + position.x;
        float cy = getHeight() / 2 + position.y;
        float[] src = {p.x,
                p.y};
        m.reset();
        // The touch point is rotated by the opposite angle about the centre, so it can be tested
        // against the unrotated rectangle. The shared matrix m is reset first because draw() and
        // the other hit tests also reuse it.
        m.postRotate(-rotationAngle, cx, cy);
        m.mapPoints(src);
        rotatedXPoint = (int) src[0];
        rotatedYPoint = (int) src[1];

        // Strict comparisons leave points exactly on a button edge outside it. The rotated point
        // is also written to rotatedXPoint and rotatedYPoint, and each hit test overwrites them.
        return rotatedXPoint < getPosition().x + getWidth() && rotatedXPoint > getPosition().x + getWidth() - superCanvas.controlButtonsSize && rotatedYPoint < getPosition().y + getHeight() && rotatedYPoint > getPosition().y + getHeight() - superCanvas.controlButtonsSize;

    }

    /**
     * @param p an object of class Point, consisting touched points x and y.
     * @return true if point p is with in delete button of the view
     */
    public boolean isInDeleteButton(Point p) {

		/*
		 * Rotate p from center of View and then check if p is with in delete
		 * button of View.
		 */
        float cx = getWidth() / 2 + position.x;
        float cy = getHeight() / 2 + position.y;
        float[] src = {p.x,
                p.y};
        m.reset();
        m.postRotate(-rotationAngle, cx, cy);
        m.mapPoints(src);
        rotatedXPoint = (int) src[0];
        rotatedYPoint = (int) src[1];

        return rotatedXPoint < getPosition().x + getWidth() && rotatedXPoint > getPosition().x + getWidth() - superCanvas.controlButtonsSize && rotatedYPoint > getPosition().y && rotatedYPoint < getPosition().y + superCanvas.controlButtonsSize;
    }

    /**
     * @param p an object of class Point, consisting touched points x and y.
     * @return true if point p is with in rotate button of the view.
     */

    public boolean isInRotateButton(Point p) {
		/*
		 * Rotate p from center of View and then check if p is with in rotate
		 * button of View.
		 */
        float cx = getWidth() / 2 + position.x;
        float cy = getHeight() / 2 + position.y;
        float[] src = {p.x,
                p.y};
        m.reset();
        m.postRotate(-rotationAngle, cx, cy);
        m.mapPoints(src);
        rotatedXPoint = (int) src[0];
        rotatedYPoint = (int) src[1];

        return rotatedXPoint > getPosition().x && rotatedXPoint < getPosition().x + superCanvas.controlButtonsSize
                && rotatedYPoint < getPosition().y + getHeight() && rotatedYPoint > getPosition().y + getHeight() - superCanvas.controlButtonsSize;
    }

    /**
     * @param p an object of class Point, consisting touched points x and y.
     * @return true if p is with in View.
     */

    public boolean contains(Point p) {
		/*
		 * Rotate p from center of View and then check if p is with in View.
		 */
        float cx = getWidth() / 2 + position.x;
        float cy = getHeight() / 2 + position.y;
        float[] src = {p.x,
                p.y};
        m.reset();
        m.postRotate(-rotationAngle, cx, cy);
        m.mapPoints(src);
        rotatedXPoint = (int) src[0];
        rotatedYPoint = (int) src[1];

        return (rotatedXPoint < getPosition().x + getWidth() && rotatedXPoint > getPosition().x && rotatedYPoint < getPosition().y + getHeight() && rotatedYPoint > getPosition().y);
    }

    /**
     * Resizes the view if both dimensions of the given size are positive.
     *
     * @param size the new size
     */
    public void resize(Size size) {
        // Zero or negative sizes are silently ignored, which covers imports with a bad width or
        // height.
        if (size.width > 0 && size.height > 0)
            setSize(size);
    }

    /**
     * This function fills the respective pointer object on respective event and
     * calls the handler.
     *
     * @param pointer an object of class MyPointer
     * @param time    an object of long, Time of respective pointer down event
     */
    public void onTouchPointerDown(MyPointer pointer, long time) {
        // A pointer whose startTime equals this event's time has just gone down, so it is assigned
        // a role here. Any other time means it has moved, and the else branch acts on the roles
        // already assigned.
        this.setFocused(true);
        /*
         * Check if the recently touched pointer has initial starting time as
	     * time in which it is passed to the function.
	     */
        if (pointer.startTime == time) {
            // While selected, the controls win over the body in this order: resize, rotate,
            // delete, then move. A touch on an overlapping area takes the first match. While not
            // selected, only the body can take a moving pointer.
            if (myState != Constants.ViewState.Selected) {
                /*
                 * Assign none of them to resize or rotate. Just check if
				 * it is with in View. If yes assign it to a moving pointer.
				 */
                if (contains(pointer.getPoint())) {
                    // The first pointer on the body moves the view and the second enables pinch. A
                    // third pointer replaces movingPointer_second.
                    if (movingPointer == null) {
                        movingPointer = pointer;
                    } else {
                        movingPointer_second = pointer;
                    }
                }
            } else {
                /*
                 * Assign it to resize, rotate, delete or move
				 */
                if (isInResizeButton(pointer.getPoint())) {
                    resizingPointer = pointer;
                } else if (isInRotateButton(pointer.getPoint())) {
                    rotatingPointer = pointer;
                } else if (isInDeleteButton(pointer.getPoint())) {
                    Log.e("Assign Pointer", "delete");
                    deleteMode = true;
                } else if (this.contains(pointer.getPoint())) {
                    if (movingPointer == null)
                        movingPointer = pointer;
                    else
                        movingPointer_second = pointer;
                }
            }

        } else {
            /*
             * The pointer has moved: resize, rotate, scale or move
			 * according to the assigned pointer objects.
			 */
            if (resizingPointer != null
                    && resizingPointer.previousPoint != null) {
                float cx = getWidth() / 4 + position.x;
                float cy = getHeight() / 4 + position.y;
                float[] src = {resizingPointer.previousPoint.x,
                        resizingPointer.previousPoint.y,
                        resizingPointer.point.x, resizingPointer.point.y};
                m.reset();
				/*
                 * Rotate resizingPointer.Point and resizingPointer.PreviousPoint
				 * back by the view's rotation.
				 */
                m.postRotate(-rotationAngle, cx, cy);
                m.mapPoints(src);
                Point a = new Point((int) src[0], (int) src[1]);
                Point b = new Point((int) src[2], (int) src[3]);

                if (!((resizingPointer.previousPoint.x == resizingPointer
                        .point.x) && (resizingPointer.previousPoint.y == resizingPointer
                        .point.y))) {
                    Size s;
                    if (this instanceof ComponentImageView) {// calling resize on imageView maintaining image aspect ratio
                        int dx = b.x - a.x;
                        int dy = b.y - a.y;
                        float cWidth;
                        float cHeight;
                        if (superCanvas.isMaintainAspectRatio()) {
                            // With aspect ratio kept, the larger of dx and dy drives the change
                            // and the other side follows the current ratio. For example, 200x100
                            // with dx 30 and dy 10 becomes 230x115.
                            if (dx > dy) {//increase of x is greater and if view is proportional resized, dy will be the corresponding increase
                                cWidth = dx + getWidth();
                                cHeight = (float) getHeight() / getWidth() * cWidth;
                            } else {//increase of y is greater and if view is proportional resized, dx will be the corresponding increase
                                cHeight = dy + getHeight();
                                cWidth = (float) getWidth() / getHeight() * cHeight;
                            }
                        } else {
                            cWidth = dx + getWidth();
                            cHeight = dy + getHeight();
                        }

                        s = new Size(cWidth, cHeight);


                    } else {
                        s = new Size(
                                getWidth()
                                        + b.x - a.x,
                                getHeight() + b.y - a.y);
                    }

                    // A result is applied only if both sides exceed 20 px, so a drag can never
                    // shrink a view to 20 or less.
                    if (s.getHeight() > 20 && s.getWidth() > 20)
                        resize(s);
                }

            } else {
                if (rotatingPointer != null) {
                    if (rotatingPointer.previousPoint != null) {
                        if (!((rotatingPointer.previousPoint.x == rotatingPointer
                                .point.x) && (rotatingPointer
                                .previousPoint.y == rotatingPointer.point.y))) {
                            final Point p = getCenterOfView();
                            // The new angle is the old angle minus the signed sweep of the finger
                            // around the view centre. For example, a drag from (1,0) to (0,1)
                            // relative to the centre gives a sweep of -90, so the angle grows by
                            // 90. With screen y pointing down, a clockwise drag therefore
                            // increases the angle.
                            float r = (float) (rotationAngle
                                    - angleBetweenTwoPointsWithFixedPoint(
                                    rotatingPointer.previousPoint.x,
                                    rotatingPointer.previousPoint.y,
                                    rotatingPointer.point.x,
                                    rotatingPointer.point.y, p.x, p.y));
                            setRotationAngle(r);
                        }
                    }
                } else {
                    if (movingPointer != null && movingPointer_second != null) {// changing size
                        try {
                            // If a pointer has no previousPoint yet, the resulting exception lands
                            // in the catch, and this scaling step is skipped.
                            if (!((movingPointer.previousPoint.x == movingPointer
                                    .point.x) && (movingPointer
                                    .previousPoint.y == movingPointer
                                    .point.y))
                                    || !((movingPointer_second
                                    .previousPoint.x == movingPointer_second
                                    .point.x) && (movingPointer_second
                                    .previousPoint.y == movingPointer_second
                                    .point.y))) {
                                // A two-finger pinch scales from the change in finger distance.
                                // For example, fingers going from 100 to 140 px apart give
                                // widthDiff 40, which is halved to 20. A 200x100 view then gets
                                // ratio 1.1 and becomes 220x110, keeping its aspect ratio.
                                double prevDx = (movingPointer
                                        .previousPoint.x - movingPointer_second
                                        .previousPoint.x);
                                double prevDy = (movingPointer
                                        .previousPoint.y - movingPointer_second
                                        .previousPoint.y);
                                double prevDistance = Math.sqrt((prevDx * prevDx)
                                        + (prevDy * prevDy));

                                double currDx = (movingPointer.point.x - movingPointer_second
                                        .point.x);
                                double currDy = (movingPointer.point.y - movingPointer_second
                                        .point.y);
                                double currDistance = Math.sqrt((currDx * currDx)
                                        + (currDy * currDy));

                                double widthDiff = currDistance - prevDistance;

								/*
                                 * For auto scaling of superCanvas elements. Change
								 * this if you need constant increment or
								 * constant %age increment in the size
								 */
                                widthDiff /= 2;
                                double ratio = (size.width + widthDiff)
                                        / size.width;

                                // oldSize is kept to re-centre the view after scaling. Growing
                                // from 200x100 to 220x110 moves the position by (-10, -5), so the
                                // centre stays where it was.
                                Size oldSize = size;
                                // Text views grow their font by widthDiff / 2 (10 in the example
                                // above) and skip resize(), so their size is left to setTextSize.
                                Size s = new Size(size.width + widthDiff,
                                        size.height * ratio);
								/*
                                 * text views change their text size instead
								 * of being resized
								 */
                                if (this instanceof ComponentTextView) {
                                    ((ComponentTextView) this).setTextSize(((int) (((ComponentTextView) this)
                                            .getTextSize() + widthDiff / 2)));
                                }else{resize(s);}
								/* Keep the view centered while scaling:
								 * shift the position by half of the change
								 * from the old size to the new size.
								 */
                                position.x = (int) (position.x - ((size.width - oldSize.width) / 2.0));
                                position.y = (int) (position.y - ((size.height - oldSize.height) / 2.0));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Scaling done
                    } else {
                        if (movingPointer != null) {
                            // A long press fires only on a move event arriving 350 to 400 ms after
                            // the down, while the pointer is still within 50 px of its start on
                            // each axis. If no move event comes in that window, no long press is
                            // reported.
                            if (pointer.point.x - pointer.startPoint.x > -LongPressPixLimit
                                    && pointer.point.x - pointer.startPoint.x < LongPressPixLimit
                                    && pointer.point.y - pointer.startPoint.y > -LongPressPixLimit
                                    && pointer.point.y - pointer.startPoint.y < LongPressPixLimit
                                    && time - pointer.startTime > 350
                                    && time - pointer.startTime < 400) {
                                handleLongPressEvent(pointer);
                            }
                            try {
                                if ((movingPointer.previousPoint.x != movingPointer
                                        .point.x)
                                        || (movingPointer.previousPoint.y != movingPointer
                                        .point.y)) {
                                    setPosition(new Point(getPosition().x
                                            + movingPointer.point.x
                                            - movingPointer.previousPoint.x,
                                            getPosition().y
                                                    + movingPointer.point.y
                                                    - movingPointer
                                                    .previousPoint.y));
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } else {
                            Log.e("Pointer Assigning", "nothing is assigned");
                        }
                    }
                }
            }
        }

    }

    /**
     * Handler for ACTION_UP event of the pointer
     *
     * @param recentPointer An object of MyPointer class, consisting touched
     *                      points information like previous point, start point, start time, etc.
     * @param currentTime   Current Time of the device
     */
    public void onTouchPointerUp(MyPointer recentPointer, long currentTime) {
        Log.d("In Touch Up", "Child");
		/*
		 * Delete operation
		 */
        if ((isInDeleteButton(recentPointer.getPoint()) && this.getState() == Constants.ViewState.Selected)
                && (this.isFocused() && deleteMode)) {
            // Deletion needs a down on the delete button (deleteMode) and a release still inside
            // it while selected and focused. Moving the finger off the button before release
            // cancels it.
            this.delete();
            superCanvas.setDeleteTouched(false);
            superCanvas.setSelectedComponent(null);
            if (superCanvas.selectedComponentChanged != null)
                superCanvas.selectedComponentChanged.run();
        }
        // deleteMode is cleared on every release. After this, a tap is a release strictly between
        // 0 and 130 ms after the down.
        deleteMode = false;

		/*
		 * Handle Tap Event
		 */
        if (currentTime - recentPointer.startTime < 130
                && currentTime - recentPointer.startTime > 0)
            handleTapEvent(recentPointer);
		/*
		 * Nulling respective member objects to null in UP event
		 */
        resizingPointer = null;
        rotatingPointer = null;
        movingPointer = null;
        movingPointer_second = null;
        this.setFocused(false);
    }

    public void setTapGestureHandler(TapGestureHandler tapHandler) {
        this.tapHandler = tapHandler;
    }

    public void setLongPressEventHandler(LongPressHandler longPressHandler) {
        this.longPressHandler = longPressHandler;
    }

    public void setDoubleTapEventHandler(DoubleTapHandler doubleTapHandler) {
        this.doubleTapHandler = doubleTapHandler;
    }

    /**
     * Handler of Tap Event
     *
     * @param recentPointer An object of MyPointer class, consisting touched
     *                      points information like previous point, start point, start time, etc.
     */
    private void handleTapEvent(MyPointer recentPointer) {
        Log.d("Event", "Tap");
        if (this.tapHandler != null)
            this.tapHandler.handleTapEvent(recentPointer);
    }

    /**
     * Handler of Long press Event
     *
     * @param recentPointer An object of MyPointer class, consisting touched
     *                      points information like previous point, start point, start time, etc.
     */
    public void handleLongPressEvent(MyPointer recentPointer) {
        Log.d("Event", "Long Press");
        if (this.longPressHandler != null)
            this.longPressHandler.HandleLongPressEvent(recentPointer);
    }

    /**
     * Handler of double tap Event
     *
     * @param recentPointer An object of MyPointer class, consisting touched
     *                      points information like previous point, start point, start time, etc.
     */
    public void handleDoubleTapEvent(MyPointer recentPointer) {
        Log.d("Event", "Double tap");
        if (this.doubleTapHandler != null)
            this.doubleTapHandler.HandleDoubleTapEvent(recentPointer);
    }

    /**
     * @return true if no resizing or rotating pointer is assigned and at least
     * one of the two moving pointers is free.
     */
    public boolean requiresNewPointer() {
        return ((movingPointer_second == null || movingPointer == null) && resizingPointer == null && rotatingPointer == null);
    }

    /*
     * For Rotating:
     *
     * Returns the angle in degrees between the first and the second point,
     * measured around the fixed point.
     */
    public static double angleBetweenTwoPointsWithFixedPoint(double point1X,
                                                             double point1Y, double point2X, double point2Y,
                                                             double fixedX, double fixedY) {
        // For example, point1 (1,0) and point2 (0,1) around the origin give 0 - 90 = -90 degrees.
        // The result is not normalised, so crossing the negative x axis can give values near ±360.
        double angle1 = Math.atan2(point1Y - fixedY, point1X - fixedX);
        double angle2 = Math.atan2(point2Y - fixedY, point2X - fixedX);

        return Math.toDegrees(angle1 - angle2);
    }

    /**
     * @return Point, the (x,y) coordinates of the center of the View.
     */
    public Point getCenterOfView() {
        return new Point(getPosition().x + getWidth() / 2, getPosition().y
                + getHeight() / 2);
    }

    public int getOpacity() {
        return opacity;
    }

    /**
     * @param opacity of the object. It should be between 0 and 255 included
     */
    public void setOpacity(int opacity) {
        this.opacity = opacity;
        superCanvas.invalidate();
    }

    /**
     * Remove this component from superCanvas
     */
    public void delete() {
        /* Unlink this view from superCanvas */
        superCanvas.children.remove(this);
        superCanvas.layersChanged();
        // Pointers still assigned are unlinked from this view, so later events are not routed to a
        // removed component.
        if (resizingPointer != null) {
            resizingPointer.setAssignedToViewObject(null);
            this.resizingPointer = null;
        }
        if (movingPointer != null) {
            movingPointer.setAssignedToViewObject(null);
            this.movingPointer = null;
        }
        if (rotatingPointer != null) {
            rotatingPointer.setAssignedToViewObject(null);
            this.rotatingPointer = null;
        }
        if (movingPointer_second != null) {
            movingPointer_second.setAssignedToViewObject(null);
            this.movingPointer_second = null;
        }
        superCanvas.invalidate();
    }

    /**
     * bring this component to front
     */
    public void bringToFront() {
        superCanvas.bringViewToFront(this);
    }

    /**
     * @return JSON object containing all properties of the superCanvas component
     * all dimension properties are reseted to basic device resolution to make it independent of device resolution.
     */
    public JSONObject exportComponent() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("type", "unknown");
            // resetFixedSize converts device pixels back to resolution-independent values, so
            // importComponent's fixToSize restores the same layout on another device. The rotation
            // is saved in its snapped form. If a put fails, the partly filled object is still
            // returned.
            obj.put("width", superCanvas.resetFixedSize(size.getWidth()));
            obj.put("height", superCanvas.resetFixedSize(size.getHeight()));
            obj.put("position_x", superCanvas.resetFixedSize(position.x));
            obj.put("position_y", superCanvas.resetFixedSize(position.y));
            obj.put("rotation_angle", getRotationAngle());
            obj.put("opacity", getOpacity());
            obj.put("view_state", getState().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Import a component's view with its properties from JSON object
     * @param detailObject JSON object to be import
     */
    public void importComponent(JSONObject detailObject) {
        if (detailObject != null) {
            try {
                // Fields are applied in order. A missing or mistyped key throws at that point, so
                // the fields set before it stay applied and the ones after it are skipped.
                Size size = new Size(superCanvas.fixToSize(detailObject.getInt("width")), superCanvas.fixToSize(detailObject.getInt("height")));
                resize(size);
                Point position = new Point(superCanvas.fixToSize(detailObject.getInt("position_x")), superCanvas.fixToSize(detailObject.getInt("position_y")));
                setPosition(position);
                setRotationAngle((float) detailObject.getDouble("rotation_angle"));
                setOpacity(detailObject.getInt("opacity"));
                // Without view_state, the current state is kept. Any value other than "Selected"
                // gives NotSelected.
                if (detailObject.has("view_state")){
                    if (detailObject.getString("view_state").equals("Selected")){
                        setState(Constants.ViewState.Selected);
                    }else {
                        setState(Constants.ViewState.NotSelected);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
