/*
 * Plain data holder with getters and setters for one row's text fields. It is handed between
 * screens whole through Intent extras.
 */
package comic.korean.five.entity;

import java.io.Serializable;

/**
 * A drama or star row of data.db; Serializable so a screen can hand it on in an Intent.
 */
public class DataModel implements Serializable {
    /**
     * title becomes the detail screen's top-bar title.
     */
    private String title;
    /**
     * img is passed straight to Glide, which loads whatever source it names.
     */
    private String img;
    private String content;
    /**
     * miaoshu and yanYuan may be null or empty. The detail screen then hides their lines.
     */
    private String miaoshu;
    private String yanYuan;
    /**
     * type is kept as text, not a number.
     */
    private String type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMiaoshu() {
        return miaoshu;
    }

    public void setMiaoshu(String miaoshu) {
        this.miaoshu = miaoshu;
    }

    public String getYanYuan() {
        return yanYuan;
    }

    public void setYanYuan(String yanYuan) {
        this.yanYuan = yanYuan;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
