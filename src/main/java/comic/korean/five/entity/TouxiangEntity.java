/*
 * Mutable pair of a small URL string and a source URL string for one picture. The no-argument
 * constructor passes empty strings to the two-argument one, so neither getter returns null unless
 * null is passed in.
 */
package comic.korean.five.entity;

public final class TouxiangEntity {
    private String smallUrl;
    private String sourceUrl;

    public TouxiangEntity() {
        this("", "");
    }

    public TouxiangEntity(String smallUrl, String sourceUrl) {
        this.smallUrl = smallUrl;
        this.sourceUrl = sourceUrl;
    }

    public final String getSmallUrl() {
        return this.smallUrl;
    }

    public final String getSourceUrl() {
        return this.sourceUrl;
    }

    public final void setSmallUrl(String smallUrl) {
        this.smallUrl = smallUrl;
    }

    public final void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }
}
