package comic.korean.five;

public class ViewIds {
    public static final int vvpMain3 = R.id.vvp_main3;
}
