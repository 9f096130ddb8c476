/*
 * A horizontal search bar with a back label, a single-line input, a hidden progress spinner and a
 * search label. Tapping search or any editor action calls search, which shows the spinner and
 * passes the current text to onSearch. The spinner stays until finishLoading is called. Every text
 * change reports the text, and an empty text also reports onClear. Back prefers the back listener
 * and falls back to finishing the set Activity.
 */
package com.pelmevex.app251437.wedgit;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 搜索栏：返回、输入框、加载圈、取消 / 搜索。回车或点击搜索回调 onSearch，清空时回调 onClear。
 */
public class SearchForumBar extends LinearLayout {

    /** 搜索回调；按需实现 */
    public interface OnSearchListener {
        void onSearch(String keyword);

        /**
         * Default no-op methods mean only onSearch must be implemented.
         */
        default void onTextChanged(String keyword) {
        }

        default void onCancelSearch() {
        }

        default void onClear() {
        }
    }

    public interface OnSearchBackListener {
        void onSearchBack();
    }

    private final TextView backView;
    private final EditText editText;
    private final ProgressBar loading;
    private final TextView actionView;
    private OnSearchListener searchListener;
    private OnSearchBackListener backListener;
    private Activity activity;

    public SearchForumBar(Context context) {
        this(context, null);
    }

    public SearchForumBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        backView = new TextView(context);
        backView.setText("〈");
        // Padding here and the 48x48 spinner size are raw pixels, not dp.
        backView.setPadding(24, 0, 24, 0);
        addView(backView);
        editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setHint("搜索");
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        loading = new ProgressBar(context);
        loading.setVisibility(GONE);
        addView(loading, new LayoutParams(48, 48));
        actionView = new TextView(context);
        actionView.setText("搜索");
        actionView.setPadding(24, 0, 24, 0);
        addView(actionView);
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back listener wins over the Activity; with neither set, the tap does
                // nothing.
                if (backListener != null) {
                    backListener.onSearchBack();
                } else if (activity != null) {
                    activity.finish();
                }
            }
        });
        actionView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action, not only the search action, triggers a search and is
                // consumed.
                search();
                return true;
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (searchListener != null) {
                    searchListener.onTextChanged(s.toString());
                    // An empty text gets both callbacks, onTextChanged first and then onClear;
                    // setSearchText("") triggers this path too.
                    if (s.length() == 0) {
                        searchListener.onClear();
                    }
                }
            }
        });
    }

    /**
     * With no listener set, nothing happens and the spinner stays hidden; an empty keyword is
     * still passed to onSearch.
     */
    private void search() {
        if (searchListener != null) {
            loading.setVisibility(VISIBLE);
            searchListener.onSearch(getSearchText());
        }
    }

    public void setActivity(Activity activity) { this.activity = activity; }
    public void setOnSearchListener(OnSearchListener listener) { searchListener = listener; }
    public void setOnSearchBackListener(OnSearchBackListener listener) { backListener = listener; }
    /** 是否显示返回按钮 */
    public void setSearchBack(boolean canBack) { backView.setVisibility(canBack ? VISIBLE : GONE); }
    public EditText getSearchEditText() { return editText; }
    public String getSearchText() { return editText.getText().toString(); }
    public void setSearchText(String text) {
        editText.setText(text);
        // Moves the caret to the end of the newly set text.
        editText.setSelection(editText.length());
    }
    public void finishLoading() { loading.setVisibility(GONE); }
}
