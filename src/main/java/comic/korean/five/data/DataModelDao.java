/*
 * Maps rows of the hanju, hanjumodel and star tables in the bundled SQLite file to DataModel
 * lists. Each static query gets its database from openDatabase, walks the cursor from the first
 * row to the last, fills one new DataModel per row from chosen columns and returns them in cursor
 * order; no matching rows gives an empty list. The queries differ in table, filter, copied columns
 * and text trimming.
 */
package comic.korean.five.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import comic.korean.five.App;
import comic.korean.five.entity.DataModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads models from data.db, which is copied from assets on first use. Every query opens the
 * database anew and closes it, with its cursor, before returning.
 */
public class DataModelDao {

    /**
     * Returns the hanju rows whose type column equals type; the value is bound through the ?
     * placeholder rather than joined into the SQL text. Title, image, content and yanyuan are
     * copied, while miaoshu and type are not set.
     */
    public static List<DataModel> queryByType(String type) {
        DataModelDao dao = new DataModelDao();
        SQLiteDatabase db = dao.openDatabase(App.getContext());
        Cursor cursor = db.rawQuery("select * from hanju where type=(?)", new String[]{String.valueOf(type)});
        List<DataModel> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                DataModel movieModel = new DataModel();
                String title = cursor.getString(cursor.getColumnIndex("title"));
                // A title holding this marker keeps only the text before its first occurrence, so
                // a title made of "Name" followed by the marker becomes "Name"; a title without it
                // stays whole.
                if (title.contains("电视剧解说")) {
                    title = title.substring(0, title.indexOf("电视剧解说"));
                }
                movieModel.setTitle(title);
                movieModel.setImg(cursor.getString(cursor.getColumnIndex("image")));

                String content = cursor.getString(cursor.getColumnIndex("content"));
                // Content is cut the same way before its first …… marker, so content that starts
                // with it becomes an empty string.
                if (content.contains("……")) {
                    content = content.substring(0, content.indexOf("……"));
                }

                movieModel.setContent(content);
                movieModel.setYanYuan(cursor.getString(cursor.getColumnIndex("yanyuan")));
                list.add(movieModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Reads every hanjumodel row with no filter; title, image, content and miaoshu are copied
     * without trimming.
     */
    public static List<DataModel> queryModels() {
        DataModelDao dao = new DataModelDao();
        SQLiteDatabase db = dao.openDatabase(App.getContext());
        Cursor cursor = db.rawQuery("select * from hanjumodel", null);
        List<DataModel> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                DataModel movieModel = new DataModel();
                movieModel.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                movieModel.setImg(cursor.getString(cursor.getColumnIndex("image")));
                movieModel.setContent(cursor.getString(cursor.getColumnIndex("content")));
                movieModel.setMiaoshu(cursor.getString(cursor.getColumnIndex("miaoshu")));
                list.add(movieModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Reads every hanju row with no type filter. Titles stay whole while content gets the same
     * trimming as in queryByType, and miaoshu and type are copied in place of yanyuan.
     */
    public static List<DataModel> queryAllHanju() {
        DataModelDao dao = new DataModelDao();
        SQLiteDatabase db = dao.openDatabase(App.getContext());
        Cursor cursor = db.rawQuery("select * from hanju", null);
        List<DataModel> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                DataModel movieModel = new DataModel();
                movieModel.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                movieModel.setImg(cursor.getString(cursor.getColumnIndex("image")));

                String content = cursor.getString(cursor.getColumnIndex("content"));
                if (content.contains("……")) {
                    content = content.substring(0, content.indexOf("……"));
                }
                movieModel.setContent(content);
                movieModel.setMiaoshu(cursor.getString(cursor.getColumnIndex("miaoshu")));
                movieModel.setType(cursor.getString(cursor.getColumnIndex("type")));
                list.add(movieModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Reads every star row, filling only the title, image and content of each model.
     */
    public static List<DataModel> queryStars() {
        DataModelDao dao = new DataModelDao();
        SQLiteDatabase db = dao.openDatabase(App.getContext());
        Cursor cursor = db.rawQuery("select * from star", null);
        List<DataModel> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                DataModel movieModel = new DataModel();
                movieModel.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                movieModel.setImg(cursor.getString(cursor.getColumnIndex("image")));
                movieModel.setContent(cursor.getString(cursor.getColumnIndex("content")));
                list.add(movieModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return list;
    }


    /**
     * Opens data.db in the app's databases folder, first copying the bundled data.db asset there
     * if the file is missing. After a copy it calls itself, and that second call finds the file
     * and opens it; an IOException while copying returns null. A file that already exists is
     * opened as it is and never replaced from assets.
     */
    public SQLiteDatabase openDatabase(Context context) {
        String pathDir = "/data/data/" + context.getPackageName() + "/databases";
        String pathStr = pathDir + "/data.db";//数据库文件路径
        File pathFile = new File(pathStr);
        if (pathFile.exists()) {
            Log.i("test", "存在数据库");
            //存在数据库，打开数据库返回SQLiteDatabase
            return SQLiteDatabase.openOrCreateDatabase(pathFile, null);
        } else {
            File path = new File(pathDir);
            //创建数据库所在的文件夹
            Log.i("test", "pathStr=" + path);
            // mkdir creates only this last folder and returns false if it already exists; the
            // result is only logged, and the copy runs either way.
            boolean bo = path.mkdir();
            Log.i("test", bo ? "创建成功" : "创建失败");
        }

        //从assets目录中复制数据库到上面建立的目录中，再重新打开
        try {
            InputStream is = context.getAssets().open("data.db");
            Log.i("test", is + "");
            FileOutputStream fos = new FileOutputStream(pathFile);
            byte[] buffer = new byte[1024];
            int count = 0;
            // Only the count bytes read in each pass are written, so the last short chunk adds no
            // stale bytes from the 1024-byte buffer; read returns -1 at end of stream, which ends
            // the loop.
            while ((count = is.read(buffer)) > 0) {
                fos.write(buffer, 0, count);
            }
            fos.flush();
            fos.close();
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        return openDatabase(context);
    }
}
