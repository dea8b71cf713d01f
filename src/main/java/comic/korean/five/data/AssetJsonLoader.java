/*
 * Reads a JSON array from an asset file and parses it with Gson into a list of ImgBean. If the
 * asset cannot be opened or read, it prints the stack trace and returns an empty list rather than
 * throwing.
 */
package comic.korean.five.data;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import comic.korean.five.entity.ImgBean;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class AssetJsonLoader {

    public static List<ImgBean> loadFromAssets(Context context, String fileName) {
        try {
            // The anonymous TypeToken subclass keeps the generic element type, which Gson needs to
            // build ImgBean objects rather than plain maps.
            Type listType = new TypeToken<ArrayList<ImgBean>>() {
            }.getType();
            InputStream is = context.getAssets().open(fileName);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer, Charset.forName("UTF-8"));
            return new Gson().fromJson(json, listType);
        } catch (IOException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }
}
