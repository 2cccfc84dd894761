package app.models;

/**
 * One app of a home screen section, as the app server lists it.
 */
public class AppEntry {
    private String packageName;
    private String imageUrl;
    private String title;

    public AppEntry(String packageName, String imageUrl, String title) {
        this.packageName = packageName;
        this.imageUrl = imageUrl;
        this.title = title;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }
}
