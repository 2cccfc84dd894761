package app.models;

/**
 * One top card: the url it opens, its image and its action (open-url, rate-us or share-us).
 */
public class CardEntry {
    private String url;
    private String imageUrl;
    private String action;

    public CardEntry(String url, String imageUrl, String action) {
        this.url = url;
        this.imageUrl = imageUrl;
        this.action = action;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getAction() {
        return action;
    }
}
