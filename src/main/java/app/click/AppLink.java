package app.click;

/**
 * One of the publisher's apps: its store url, which MenuClickListener opens through a VIEW intent,
 * and its icon url.
 */
public final class AppLink {
    public String url;
    public String iconUrl;

    public AppLink(String appName, String url, String iconUrl) {
        this.url = "";
        this.iconUrl = "";
        this.url = url;
        this.iconUrl = iconUrl;
    }
}
