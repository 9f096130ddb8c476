/*
 * An EditText that tracks mention objects inserted into its text. setObject inserts an object's
 * name at the caret and records the object. After every text change, locate searches the text for
 * each name and updates the stored start and end positions, or drops the object if its name is
 * gone. A delete key press with the caret inside a mention removes the whole mention at once and
 * reports the remaining text and the user id to OnDeleteObjectListener.
 */
package com.pelmevex.app251437.wedgit;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 可以 @ 用户的输入框：setObject 在光标处插入 "@昵称 " 并记下用户；删除键会整段删掉一个 @，
 * 然后回调 OnDeleteObjectListener。getAtUid 给出文字里仍存在的 @ 用户 id。
 */
public class PasteEditText extends EditText {

    public interface OnDeleteObjectListener {
        void onDeleteObject(String content, int uid);
    }

    /**
     * Shared by locate, setObject and dispatchKeyEvent; positions here are only current right
     * after locate has run.
     */
    private final List<AtMentionObject> objects = new ArrayList<>();
    private OnDeleteObjectListener deleteListener;

    public PasteEditText(Context context) {
        this(context, null);
    }

    public PasteEditText(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                locate();
            }
        });
    }

    /** 按名称在文字里重新找出每个 @ 的位置，找不到的移除 */
    private void locate() {
        // Each name is searched from the start of the text, and from never advances. For example,
        // name "@Tom" in "hi @Tom" is found at 3, giving start 3 and end 7.
        String text = getText().toString();
        int from = 0;
        for (int i = 0; i < objects.size(); i++) {
            AtMentionObject o = objects.get(i);
            int at = o.getName() == null ? -1 : text.indexOf(o.getName(), from);
            if (at < 0) {
                // The index is stepped back after removal so the element that shifted into slot i
                // is not skipped.
                objects.remove(i--);
                continue;
            }
            o.setStartPosition(at);
            o.setEndPosition(at + o.getName().length());
        }
    }

    public void setObject(AtMentionObject object) {
        if (object == null || object.getName() == null) {
            return;
        }
        // getSelectionStart returns -1 when the field has no selection, so it is clamped to 0 to
        // insert at the front.
        int start = Math.max(0, getSelectionStart());
        // The object is added before the insert because the insert fires afterTextChanged, and
        // locate then gives the new object its positions.
        objects.add(object);
        getText().insert(start, object.getName());
        // Clamped to length in case an input filter shortened the inserted text.
        setSelection(Math.min(length(), start + object.getName().length()));
    }

    public List<AtMentionObject> getObjects() {
        locate();
        return objects;
    }

    /**
     * Returns the live list without running locate first, so positions may be stale.
     */
    public List<AtMentionObject> getmRObjectsList() {
        return objects;
    }

    public void setOndeleteObjectListener(OnDeleteObjectListener listener) {
        deleteListener = listener;
    }

    /** 去掉首尾空白的内容 */
    public String getAbbContent() {
        return getText().toString().trim();
    }

    public int getTextLength() {
        return length();
    }

    /** 文字里仍存在的 @ 用户的 id */
    public int[] getAtUid() {
        List<AtMentionObject> list = getObjects();
        int[] uids = new int[list.size()];
        for (int i = 0; i < uids.length; i++) {
            uids[i] = list.get(i).getUserId();
        }
        return uids;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only a plain caret (no selected range) on key-down is handled; everything else goes to
        // the normal key handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                && getSelectionStart() == getSelectionEnd()) {
            int cursor = getSelectionStart();
            locate();
            for (AtMentionObject o : objects) {
                // The caret must be strictly after the start. For a mention spanning 3 to 7, a
                // caret at 4 through 7 deletes all of it, while a caret at 3 sits before the
                // mention and deletes normally.
                if (cursor > o.getStartPosition() && cursor <= o.getEndPosition()) {
                    // Removed before the text is deleted, so the locate triggered by the delete
                    // does not see it; the method returns right away, so the for-each loop never
                    // advances past the removal.
                    objects.remove(o);
                    getText().delete(o.getStartPosition(), o.getEndPosition());
                    if (deleteListener != null) {
                        deleteListener.onDeleteObject(getText().toString(), o.getUserId());
                    }
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
