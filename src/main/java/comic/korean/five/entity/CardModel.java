package comic.korean.five.entity;

import java.util.Arrays;
import java.util.List;

public class CardModel {

    /**
     * The recommended pictures for the banner.
     */
    public static List<String> getRecommend() {
        return Arrays.asList("https://pics0.baidu.com/feed/2cf5e0fe9925bc31fb5690a2f7712bb7cb137032.jpeg");
    }
}
