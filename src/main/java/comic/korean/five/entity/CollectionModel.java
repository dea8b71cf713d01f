/*
 * Favourite entry with a title and a path. LitePal maps its private fields to columns, and
 * LitePalSupport provides the save and delete calls.
 */
package comic.korean.five.entity;

import org.litepal.crud.LitePalSupport;

/**
 * A favourite video, stored by LitePal in the CollectionModel table.
 */
public class CollectionModel extends LitePalSupport {
    /**
     * LitePal stores non-static fields as columns, so renaming a field changes the column it uses.
     */
    private String title;
    private String path;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
