package app.click;

/**
 * Titled link. MenuClickListener opens url through a VIEW intent.
 */
public final class AppLink {
    public String url;
    public String title;

    public AppLink(String image, String url, String title) {
        this.url = "";
        this.title = "";
        this.url = url;
        this.title = title;
    }
}
