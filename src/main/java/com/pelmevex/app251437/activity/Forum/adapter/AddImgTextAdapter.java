/*
 * Binds the rows of a post editor in which each row pairs a PasteEditText with a horizontal image
 * strip driven by a ForumAddPhotoAdapter. The rows are backed by a caller-owned list of
 * AddImgTextEntity. Each row's TextWatcher writes typed text and mention data back into that list
 * and opens the contact selector when a single '@' is typed. The mention the user then picks
 * arrives through setAtInfo and is applied on the next bind, after which it is cleared. Focus,
 * first-item and emoji-hide events are posted on the application bus as ForumPublishState objects.
 */
package com.pelmevex.app251437.activity.Forum.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.entity.forum.AddImgTextEntity;
import com.pelmevex.app251437.entity.forum.ForumQiNiuKeyEntity;
import com.pelmevex.app251437.forum.ForumPublishState;
import com.pelmevex.app251437.util.ConfigManager;
import com.pelmevex.app251437.util.SpannableLinkHelper;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.util.IntentHelper;
import com.pelmevex.app251437.wedgit.PasteEditText;
import com.pelmevex.app251437.wedgit.AtMentionObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 发帖Adapter
 */
public class AddImgTextAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared with the caller and mutated here by addItem, removeItem and each row's
     * afterTextChanged.
     */
    private List<AddImgTextEntity> entities;
    private Context context;
    private Activity activity;
    private Handler handler;
    /**
     * Set by addItem and reset to false by the first multi-row bind that reads it, so only one row
     * gets the delayed focus and keyboard.
     */
    private boolean needFocus = false;
    /**
     * Read only when the list holds exactly one entry.
     */
    private boolean focusFirstItem;
    /**
     * atStart is the caret offset passed to setAtInfo, which is where the '@' was just typed plus
     * one.
     */
    private int atStart, atUid;
    /**
     * A non-empty value marks a pending mention for the next bind; it is reset to "" at the end of
     * every onBindViewHolder.
     */
    private String atKeyword;
    private int photoMode;
    /**
     * Mentions collected across all rows, with no two entries sharing a uid; each bind copies it
     * into the row's object list.
     */
    private List<AtMentionObject> atObjects = new ArrayList<>();

    public AddImgTextAdapter(Context context, List<AddImgTextEntity> imgTextEntities, int photoMode, Handler handler) {
        this.entities = imgTextEntities;
        this.context = context;
        // Throws ClassCastException unless the context is an Activity.
        this.activity = (Activity) context;
        this.photoMode = photoMode;
        this.handler = handler;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AddImgTextHolder(LayoutInflater.from(context).inflate(R.layout.item_add_img_text, parent, false));
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when an earlier row is removed.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final AddImgTextEntity addImgTextEntity = entities.get(position);
        final AddImgTextHolder addImgTextHolder = (AddImgTextHolder) holder;
        String atContent = addImgTextEntity.getAtContent();
        final PasteEditText contentEt = addImgTextHolder.contentInput;
        // The raw text is set first so that atStart can be used as a caret offset within it.
        contentEt.setText(addImgTextEntity.getInputContent());
        try {
            if (!StringUtils.isEmpty(atKeyword)) {
                // setSelection throws if atStart is past the text end; the catch below absorbs
                // that and skips the mention.
                contentEt.setSelection(atStart);
                // ss is the index just before the caret. For example, with text "hi @" and atStart
                // 4, ss is 3, which holds '@', so that '@' is removed before the object is handed
                // to setObject.
                int ss = contentEt.getSelectionStart() - 1;
                String cs = contentEt.getText().toString();
                if (ss < 0 || ss >= cs.length() || cs.charAt(ss) != '@') {
                } else {
                    contentEt.getText().delete(ss, ss + 1);
                }
                AtMentionObject object = new AtMentionObject();
                object.setUid(atUid);
                object.setName(atKeyword);
                contentEt.setObject(object);
                boolean isInList = false;
                for (int i = 0; i < atObjects.size(); i++) {
                    if (atObjects.get(i).getUid() == atUid) {
                        isInList = true;
                        break;
                    }
                }
                if (!isInList) {
                    atObjects.add(object);
                }
                contentEt.getmRObjectsList().clear();
                contentEt.getmRObjectsList().addAll(atObjects);
            } else if (!StringUtils.isEmpty(atContent)) {
                atObjects.clear();
                atObjects.addAll(SpannableLinkHelper.parseAtObjects(atContent));
                contentEt.getmRObjectsList().clear();
                contentEt.getmRObjectsList().addAll(atObjects);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //设置删除按钮显示与否
        if (entities.size() == 1) {
            addImgTextHolder.deleteLayout.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(addImgTextEntity.getHintName())) {
                contentEt.setHint(addImgTextEntity.getHintName());
            }
            if (focusFirstItem) {
                contentEt.setFocusable(true);
                contentEt.setFocusableInTouchMode(true);
                contentEt.requestFocus();
                ForumPublishState publishState = new ForumPublishState();
                publishState.setCategory("TYPE_FIRST_ITEM");
                publishState.setUploading(true);
                publishState.setAnchorView(contentEt);
                MyApplication.getBus().post(publishState);
            }
        } else {
            // Rows after the first show a delete button only while empty; afterTextChanged keeps
            // this in step while typing.
            if (position != 0) {
                if (StringUtils.isEmpty(contentEt.getText().toString())) {
                    addImgTextHolder.deleteLayout.setVisibility(View.VISIBLE);
                    contentEt.setHint("输入内容");
                } else {
                    addImgTextHolder.deleteLayout.setVisibility(View.GONE);
                }

            } else {
                addImgTextHolder.deleteLayout.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(addImgTextEntity.getHintName())) {
                    contentEt.setHint(addImgTextEntity.getHintName());
                }
            }

            if (needFocus) {
                contentEt.setFocusable(true);
                contentEt.setFocusableInTouchMode(true);
                // Focus and the keyboard toggle run 500 ms later on the view's queue rather than
                // during the bind.
                contentEt.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        contentEt.requestFocus();
                        //调用系统输入法
                        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }, 500);

                needFocus = false;
            }
        }

        //删除当前当前条目
        addImgTextHolder.deleteLayout.setTag(addImgTextHolder);
        // Uses the position captured at bind time; removeItem's range notification rebinds later
        // rows so their captured positions are refreshed.
        addImgTextHolder.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    notifyDataSetChanged();
                    // Each image URL of the row is removed from the application-wide image list
                    // before the row itself goes.
                    List<ForumQiNiuKeyEntity> imagePath = entities.get(position).getImagePath();
                    if (imagePath != null && imagePath.size() > 0) {
                        for (int i = 0; i < imagePath.size(); i++) {
                            MyApplication.getAllImageList().remove(imagePath.get(i).getUrl());
                        }
                    }

                    AddImgTextHolder addImgTextHolder1 = (AddImgTextHolder) v.getTag();
                    contentEt.setFocusable(true);
                    contentEt.setFocusableInTouchMode(true);
                    contentEt.requestFocus();

                    contentEt.findFocus();
                    contentEt.clearFocus();

                    removeItem(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        if (!StringUtils.isEmpty(addImgTextEntity.getInputContent().trim())) {
            // Replaces the raw text from the start of the bind with the trimmed spannable form;
            // setText fires the holder's afterTextChanged, which stores this text back into the
            // entity.
            contentEt.setText(SpannableLinkHelper.toSpannableText(context, contentEt, addImgTextEntity.getInputContent().trim()));
        } else {
            contentEt.setText("");
        }

        if (StringUtils.isEmpty(atKeyword)) {
            contentEt.setSelection(contentEt.getText().length(), contentEt.getText().length());
        } else {
            // Caret goes after the inserted name. For example, atStart 4 with keyword "Ann" gives
            // 4 + 3 + 1 = 8.
            contentEt.setSelection(atStart + atKeyword.length() + 1);
        }
        contentEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (view.getId() == R.id.tv_input_content && isTextScrollable(contentEt)) {
                    // While the text can scroll, the parent may not intercept the gesture until
                    // ACTION_UP; returning false keeps normal EditText handling.
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
        contentEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ForumPublishState publishState = new ForumPublishState();
                    publishState.setCategory("type_focus");
                    publishState.setUploading(hasFocus);
                    // pageNum carries the row position so listeners know which row holds focus.
                    publishState.setPageNum(position);
                    publishState.setAnchorView(contentEt);
                    MyApplication.getBus().post(publishState);
                }
            }
        });
        contentEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏表情
                ForumPublishState publishState = new ForumPublishState();
                publishState.setCategory("type_hide_emoji");
                MyApplication.getBus().post(publishState);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL, false);
        addImgTextHolder.imageList.setLayoutManager(layoutManager);
        //普通状态下需要添加一个"添加"图
        if (addImgTextEntity.getImagePath().size() == 0
                || ((addImgTextEntity.getImagePath().size() < ConfigManager.getInstance().getBbsUploadNum())
                && !addImgTextEntity.getImagePath().get(addImgTextEntity.getImagePath().size() - 1).getUrl().equals("add"))) {
            ForumQiNiuKeyEntity keyEntity = new ForumQiNiuKeyEntity();
            keyEntity.setUrl("add");
            addImgTextEntity.getImagePath().add(keyEntity);
        }
        // A new photo adapter is built on every bind, over the same image list the entity holds.
        ForumAddPhotoAdapter imgAdapter = new ForumAddPhotoAdapter(activity, addImgTextEntity.getImagePath(), position, handler);
        imgAdapter.setSelectMode(photoMode);
        addImgTextHolder.imageList.setAdapter(imgAdapter);
        // Scrolls to the last tile, which is the "add" tile whenever one was appended.
        addImgTextHolder.imageList.scrollToPosition(addImgTextEntity.getImagePath().size() - 1);

        //保存输入框@人的信息
        addImgTextEntity.setAtUidsArray(contentEt.getAtUid());
        addImgTextEntity.setAtContent(contentEt.getAbbContent());
        contentEt.setOndeleteObjectListener(new PasteEditText.OnDeleteObjectListener() {
            @Override
            public void onDeleteObject(String content, int uid) {
                addImgTextEntity.setAtContent(contentEt.getAbbContent());
            }
        });
        // Clears the pending mention so that later binds do not apply it again.
        atKeyword = "";
    }


    //刷新某个图片布局 局部刷新
    public void refreshItem(int pos) {
        // The payload does not change the result, since only the two-argument onBindViewHolder is
        // overridden and the row is fully rebound.
        notifyItemChanged(pos, Integer.valueOf(0));
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    /**
     * The values are consumed by the next onBindViewHolder call, whichever row that call binds.
     */
    public void setAtInfo(String keyword, int uid, int start) {
        this.atKeyword = keyword;
        this.atUid = uid;
        this.atStart = start;
    }

    /**
     * 添加一项
     */
    public void addItem(AddImgTextEntity imgTextEntity) {
        // needFocus makes the next multi-row bind focus its input and open the keyboard after the
        // delay.
        needFocus = true;
        entities.add(imgTextEntity);
        notifyItemInserted(entities.size());
    }

    /**
     * 删除当前项
     */
    public void removeItem(int pos) {
        entities.remove(pos);
        notifyItemRemoved(pos);
        // Rebinds rows from pos onward so their listeners capture the shifted positions.
        notifyItemRangeChanged(pos, entities.size());
    }


    /**
     * The TextWatcher is attached once per holder in its constructor and reads the current adapter
     * position, so it follows the holder when the holder is recycled.
     */
    private class AddImgTextHolder extends RecyclerView.ViewHolder {
        PasteEditText contentInput;
        LinearLayout deleteLayout;
        RecyclerView imageList;

        public AddImgTextHolder(View itemView) {
            super(itemView);
            contentInput = (PasteEditText) itemView.findViewById(R.id.tv_input_content);
            deleteLayout = (LinearLayout) itemView.findViewById(R.id.ll_delete);
            imageList = (RecyclerView) itemView.findViewById(R.id.rv_image);

            //添加内容改变监听事件
            contentInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String cs = s.toString();
                    // Fires only when exactly one character, an '@', is inserted. For example,
                    // typing '@' at index 3 of "hi " gives start 3 and count 1, and the selector
                    // receives the row position and caret 4.
                    if (!StringUtils.isEmpty(cs) && start >= 0 && start < contentInput.getText().length() && cs.charAt(start) == '@' && count == 1) {
                        IntentHelper.openContactSelector(context,
                                String.valueOf(getAdapterPosition()),
                                contentInput.getSelectionStart());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Writes into whatever entity sits at the holder's current position; the first
                    // row never shows the delete button.
                    int index = getAdapterPosition();
                    String content = s.toString();
                    entities.get(index).setInputContent(content);
                    entities.get(index).setAtContent(contentInput.getAbbContent());
                    if (index != 0) {
                        if (StringUtils.isEmpty(content)) {
                            deleteLayout.setVisibility(View.VISIBLE);
                        } else {
                            deleteLayout.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
    }

    /**
     * 方法说明:判断EditText是否可以滚动
     */
    private boolean isTextScrollable(EditText editText) {
        // Returns false when the layout height equals the visible height. Otherwise it returns
        // true if the text is scrolled down or is not yet at the bottom. For example, a layout of
        // 500 with an extent of 200 gives a difference of 300, so scrollY 0 returns true. A layout
        // of 100 with an extent of 200 gives -100, so scrollY 0 returns false.
        int scrollY = editText.getScrollY();
        int scrollRange = editText.getLayout().getHeight();
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        int scrollDifference = scrollRange - scrollExtent;
        if (scrollDifference == 0) {
            return false;
        }

        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    public void setFocusFirstItem(boolean focusFirstItem) {
        this.focusFirstItem = focusFirstItem;
    }
}
