/*
 * Immutable record of one video: a title, a path and a portrait string, all fixed when it is
 * built.
 */
package comic.korean.five.entity;

public class VideoModel {
    private final String title;
    private final String path;
    private final String portrait;

    /**
     * Passes an empty portrait, so objects built this way return an empty string, not null, from
     * getPortrait.
     */
    public VideoModel(String title, String path) {
        this(title, path, "");
    }

    public VideoModel(String title, String path, String portrait) {
        this.title = title;
        this.path = path;
        this.portrait = portrait;
    }

    public String getPath() {
        return path;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getTitle() {
        return title;
    }
}
