/*
 * Mutable holder that pairs an image string with its thumbnail string. The no-argument constructor
 * starts both as empty strings, so the getters return non-null until a setter is given null.
 */
package comic.korean.five.entity;

public final class SingleImg {
    private String img;
    private String thumbnail;

    public SingleImg() {
        this("", "");
    }

    public SingleImg(String img, String thumbnail) {
        this.img = img;
        this.thumbnail = thumbnail;
    }

    public final String getImg() {
        return this.img;
    }

    public final String getThumbnail() {
        return this.thumbnail;
    }

    public final void setImg(String img) {
        this.img = img;
    }

    public final void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
