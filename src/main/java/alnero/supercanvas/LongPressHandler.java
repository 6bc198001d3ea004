package alnero.supercanvas;

import alnero.supercanvas.datastructs.MyPointer;

/**
 * Told of a long press on the canvas or on a component. The pointer may be null, or carry only a position.
 */
public interface LongPressHandler {
    void HandleLongPressEvent(MyPointer pointer);
}
