/*
 * Holds a single public field, smallUrl, which is read and written directly.
 */
package comic.korean.five.entity;

public class ImgBean {
    public String smallUrl;
}
