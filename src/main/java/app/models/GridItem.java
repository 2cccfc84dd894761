package app.models;

/**
 * One row of the drawer menu: its title, icon resource and the menu type it stands for.
 */
public class GridItem {
    public String title;
    public int iconResId;
    public int type;

    public GridItem(String title, int iconResId, int type) {
        this.title = title;
        this.iconResId = iconResId;
        this.type = type;
    }
}
