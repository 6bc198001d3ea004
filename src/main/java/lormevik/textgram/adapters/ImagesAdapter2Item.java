package lormevik.textgram.adapters;

/**
 * One entry of ImagesAdapter2: a picture or font (ITEM), a folder of them (CATEGORY), or a button
 * such as the gallery (ACTION). The icon is iconRes when it is not 0, else the file at iconPath.
 */
public class ImagesAdapter2Item {

    public enum ItemType {
        ITEM,
        CATEGORY,
        ACTION
    }

    private ItemType type;
    /** An empty title hides the title row. */
    private String title = "";
    private String value;
    private String iconPath;
    private int iconRes = 0;
    /** Whether an ACTION is on; its icon is then tinted with the accent color. */
    private boolean triggered;

    public ImagesAdapter2Item() {
    }

    public ItemType getType() {
        return type;
    }

    public void setType(ItemType type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public boolean isTriggered() {
        return triggered;
    }

    public void setTriggered(boolean triggered) {
        this.triggered = triggered;
    }
}
