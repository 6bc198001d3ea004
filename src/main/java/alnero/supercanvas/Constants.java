package alnero.supercanvas;

public class Constants {

    /**
     * Whether a view shows its selection controls. The names are written into and read back from
     * the exported JSON ("view_state").
     */
    public enum ViewState {
        Selected, NotSelected
    }
}
