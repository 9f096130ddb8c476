// Stand-in for the yc monitorfilelib's FileExplorerActivity: lists the app's data folder (extra "dir"); a folder opens in turn.
package com.yc.monitorfilelib;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;

public class FileExplorerActivity extends ListActivity {
    private File[] files;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String dir = getIntent().getStringExtra("dir");
        File folder = dir != null ? new File(dir) : new File(getApplicationInfo().dataDir);
        setTitle(folder.getPath());
        File[] list = folder.listFiles();
        files = list != null ? list : new File[0];
        String[] names = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            names[i] = files[i].getName() + (files[i].isDirectory() ? "/" : "  " + files[i].length() + " B");
        }
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        if (files[position].isDirectory()) {
            startActivity(new Intent(this, FileExplorerActivity.class).putExtra("dir", files[position].getPath()));
        }
    }
}
