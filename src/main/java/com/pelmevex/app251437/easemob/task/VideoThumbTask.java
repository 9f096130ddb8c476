/*
 * Makes sure a video message's thumbnail exists on disk, downloading it when missing, and decodes
 * it in the background. On the UI thread the bitmap is cached under the local path, shown, and the
 * list adapter is refreshed. Arguments are read by position from the execute varargs.
 */
package com.pelmevex.app251437.easemob.task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pelmevex.app251437.easemob.utils.ThumbnailCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * 聊天里视频消息的缩略图：本地文件没有时从 thumbUrl 下载并保存到本地路径，放入缓存后显示，
 * 再刷新列表（缓存里有了缩略图，视频才能点开）。
 * 参数：本地路径、缩略图地址、ImageView、页面、消息、列表适配器。
 */
public class VideoThumbTask extends AsyncTask<Object, Void, Bitmap> {

    private String localPath;
    private ImageView imageView;
    private Object adapter;

    @Override
    protected Bitmap doInBackground(Object... params) {
        localPath = (String) params[0];
        String url = (String) params[1];
        imageView = (ImageView) params[2];
        // Optional sixth argument; with fewer than six arguments, no list refresh happens.
        adapter = params.length > 5 ? params[5] : null;
        if (localPath == null) {
            return null;
        }
        File file = new File(localPath);
        // Downloads only when no file exists and the URL starts with http, which also covers
        // https; an existing file is never refreshed.
        if (!file.exists() && url != null && url.startsWith("http")) {
            try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            } catch (Exception e) {
                // Deleting the partly written file stops a later run from treating it as a
                // finished thumbnail.
                file.delete();
                return null;
            }
        }
        return file.exists() ? BitmapFactory.decodeFile(localPath) : null;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        // localPath and imageView were set in doInBackground, and AsyncTask makes those writes
        // visible here.
        ThumbnailCache.getInstance().putBitmap(localPath, bitmap);
        imageView.setImageBitmap(bitmap);
        if (adapter instanceof BaseAdapter) {
            ((BaseAdapter) adapter).notifyDataSetChanged();
        } else if (adapter instanceof RecyclerView.Adapter) {
            ((RecyclerView.Adapter) adapter).notifyDataSetChanged();
        }
    }
}
