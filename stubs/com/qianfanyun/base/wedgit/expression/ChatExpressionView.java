// Stand-in for the maker's base library (com.qianfanyun.base): the emoji panel; a tapped emoji goes into a text field or to a callback.
package com.qianfanyun.base.wedgit.expression;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.pelmevex.app251437.emoji.entity.EmojiItem;
import com.qianfan.DisplayRules;
import com.qianfanyun.base.entity.emoji.Emojicon;

import java.util.List;

import callback.DataCallback;

public class ChatExpressionView extends GridView {
    private final List<EmojiItem> items = DisplayRules.getAllByType(0);
    private EditText editText;
    private DataCallback<Emojicon> callback;

    public ChatExpressionView(Context context) {
        this(context, null);
    }

    public ChatExpressionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(7);
        setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
                int size = (int) (36 * getResources().getDisplayMetrics().density);
                view.setLayoutParams(new AbsListView.LayoutParams(size, size));
                view.setImageResource(items.get(position).getResId());
                return view;
            }
        });
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EmojiItem item = items.get(position);
                if (editText != null) {
                    int start = Math.max(0, editText.getSelectionStart());
                    editText.getText().insert(start, item.getName());
                }
                if (callback != null) {
                    Emojicon emojicon = new Emojicon();
                    emojicon.setEmojiStr(item.getName());
                    emojicon.setIcon(item.getResId());
                    callback.getData(emojicon);
                }
            }
        });
    }

    public void setupWithEditText(FragmentManager manager, EditText editText) {
        this.editText = editText;
    }

    public void initView(FragmentManager manager, DataCallback<Emojicon> callback) {
        this.callback = callback;
    }
}
