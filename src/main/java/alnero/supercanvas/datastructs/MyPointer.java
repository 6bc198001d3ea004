package alnero.supercanvas.datastructs;

import android.graphics.Point;

import alnero.supercanvas.ComponentView;

/**
 * One finger on the canvas: where it is, where it was at the previous event (null until set),
 * where and when it went down, and the component it drives, if any.
 */
public class MyPointer {
    public Point point;
    public Point previousPoint = null;
    public Point startPoint;
    public int pointerId;
    public long startTime;
    private ComponentView assignedToViewObject;

    public MyPointer() {
    }

    public MyPointer(Point point, int pointerId, long startTime) {
        this.point = point;
        this.pointerId = pointerId;
        this.startTime = startTime;
    }

    public Point getPoint() {
        return point;
    }

    public void setPoint(Point point) {
        this.point = point;
    }

    public void setPreviousPoint(Point previousPoint) {
        this.previousPoint = previousPoint;
    }

    public void setStartPoint(Point startPoint) {
        this.startPoint = startPoint;
    }

    public ComponentView getAssignedToViewObject() {
        return assignedToViewObject;
    }

    public void setAssignedToViewObject(ComponentView assignedToViewObject) {
        this.assignedToViewObject = assignedToViewObject;
    }
}
