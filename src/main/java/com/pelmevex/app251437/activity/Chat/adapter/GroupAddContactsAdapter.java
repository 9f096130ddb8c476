/*
 * Backs an alphabetically grouped contact picker for adding people to a group. Position 0 is a
 * fixed top row, and it is followed by letter headers and contact rows. setContacts copies the
 * grouped data, and buildItems flattens it into items while recording each header's adapter
 * position in letterIndex, which getPositionForSection reads for the index bar. Tapping a contact
 * toggles the choose flag on its shared ContactsDetailEntity; if a listener is set, selectedUids
 * is then rebuilt from all flags and reported. deselectUids and cancelSelectedUids clear flags
 * from outside, and getSelectedContacts maps the current selectedUids back to entities.
 */
package com.pelmevex.app251437.activity.Chat.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.entity.chat.ContactsDetailEntity;
import com.pelmevex.app251437.entity.chat.GroupAllContactsEntity;
import com.pelmevex.app251437.entity.chat.GroupSelectContactsEntity;
import com.pelmevex.app251437.util.ImageUtils2;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.wedgit.ConfirmDialog2;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupAddContactsAdapter extends BaseAdapter implements SectionIndexer {

    private Context context;
    private LayoutInflater inflater;

    /**
     * Created on the first tap of a capped user and reused for every later tap.
     */
    private ConfirmDialog2 dialog;  //用户加入群数已达上限的提示框

    private List<GroupSelectContactsEntity.ContactsEntity> contacts = new ArrayList<>();    // 按字母分组的联系人
    /**
     * Flattened rows from buildItems: an entry with a letter is a header and any other entry
     * carries a contact. The adapter position is the index plus one because of the top row.
     */
    private List<GroupAllContactsEntity> items = new ArrayList<>();
    /**
     * Uids of chosen contacts in items order. It is rebuilt on each tap only while a listener is
     * registered, and the ten-person cap and getSelectedContacts both read it.
     */
    private List<Integer> selectedUids = new ArrayList<>();
    /**
     * Maps a letter to the adapter position of its header row; "↑" maps to 0, the top row.
     */
    private Map<String, Integer> letterIndex = new HashMap<>();
    /**
     * Labels handed to the index bar. buildItems may overwrite the last entry, and that change
     * stays in this array for later calls.
     */
    private String[] sections = {"↑", "A", "B", "C", "D", "E", "F", "G", "H",
            "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R",
            "S", "T", "U", "V", "W", "X", "Y", "Z", "~"};
    /**
     * Letters that have a group in the current data, plus "↑"; getPositionForSection checks
     * membership here.
     */
    private List<String> sectionLetters = new ArrayList<>();
    private OnUserAddListener listener;

    public GroupAddContactsAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        // One row per flattened item plus the top row. For groups A with 2 contacts and C with 1,
        // items holds 5 entries and the count is 6.
        int count = 0;
        if (contacts != null && contacts.size() >= 0) {
            count += items.size();
        }
        ++count;
        return count;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (position == 0) {
            view = inflater.inflate(R.layout.item_group_contacts_top, parent, false);
        } else {
            // Shifted by one because position 0 is the top row.
            final GroupAllContactsEntity entity = items.get(position - 1);
            if (!StringUtils.isEmpty((entity.getLetter())))    // 判断"字母项"
            {
                view = inflater.inflate(R.layout.item_group_contacts_letter, parent, false);
                TextView tv_letter = (TextView) view.findViewById(R.id.tv_letter);
                tv_letter.setText(entity.getLetter());
            } else    // 渲染"联系人"
            {
                view = inflater.inflate(R.layout.item_group_contacts_detail, parent, false);
                SimpleDraweeView sdv_face = (SimpleDraweeView) view.findViewById(R.id.sdv_face);
                TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                final View view_short = view.findViewById(R.id.divider_short);
                final View view_long = view.findViewById(R.id.divider_long);
                // items.get(position) is the row after this one. A following contact gets the
                // short divider, while the last row, or one followed by a letter header, gets the
                // long divider.
                if (items.size() <= position) {
                    view_long.setVisibility(View.VISIBLE);
                    view_short.setVisibility(View.GONE);
                } else {
                    if (items.get(position).getContactsDetailEntity() != null) {
                        view_long.setVisibility(View.GONE);
                        view_short.setVisibility(View.VISIBLE);
                    } else {
                        view_long.setVisibility(View.VISIBLE);
                        view_short.setVisibility(View.GONE);
                    }
                }

                final ImageView imv_choose = (ImageView) view.findViewById(R.id.imv_choose);
                final ContactsDetailEntity detail = entity.getContactsDetailEntity();
                ImageUtils2.loadUri(sdv_face, Uri.parse(detail.getAvatar()));
                tv_name.setText(detail.getNickname());
                // in_group 0 shows the selection state; any other value shows the already-added
                // icon.
                if (detail.getIn_group() == 0) {
                    if (detail.isChoose()) {
                        imv_choose.setImageResource(R.mipmap.icon_group_add_contacts_selected);
                    } else {
                        imv_choose.setImageResource(R.mipmap.icon_group_add_contacts_unselect);
                    }
                } else {
                    imv_choose.setImageResource(R.mipmap.icon_group_add_contacts_added);
                }

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (detail.getIn_group() != 1) {//未在群内
                            if (detail.getMax() == 1) { //用户加入群数已达上限
                                // The dialog is built once and reused; the OK listener is set
                                // again on each show.
                                if (dialog == null) {
                                    dialog = new ConfirmDialog2(context);
                                }
                                dialog.showInfo("此用户加入的群数量已达上限", "知道了");
                                dialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                            } else {
                                if (detail.isChoose()) {    // 取消选中
                                    detail.setChoose(false);
                                    imv_choose.setImageResource(R.mipmap.icon_group_add_contacts_unselect);
                                } else {    // 选中
                                    // Blocks a new pick once ten uids are held; unselecting is
                                    // never blocked.
                                    if (selectedUids.size() >= 10) {
                                        Toast.makeText(context, "一次最多可选择10人", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    detail.setChoose(true);
                                    imv_choose.setImageResource(R.mipmap.icon_group_add_contacts_selected);
                                }
                                if (listener != null) {
                                    // Rebuilt from the choose flags over all items rather than
                                    // patched, so the list keeps items order and drops anything
                                    // just unselected.
                                    selectedUids.clear();
                                    for (GroupAllContactsEntity entity : items) {
                                        if (entity.getContactsDetailEntity() != null && entity.getContactsDetailEntity().isChoose()) {
                                            selectedUids.add(entity.getContactsDetailEntity().getUid());
                                        }
                                    }
                                    listener.onUserAdd(selectedUids);
                                }
                            }
                        }
                    }
                });
            }
        }
        return view;
    }

    @Override
    public Object[] getSections() {
        return sections;
    }

    @Override
    public int getPositionForSection(int position) {
        // Walks back from the requested section to the nearest letter present in the data. With
        // groups A and C, asking for B at index 2 finds A and returns its header position 1. After
        // buildItems, "↑" at index 0 is always present, so the walk stops there at the latest and
        // returns 0.
        for (int i = position; i >= 0; --i) {
            if (sectionLetters.contains(sections[i])) {
                return letterIndex.get(sections[i]);
            }
        }
        return 0;
    }

    @Override
    public int getSectionForPosition(int i) {
        // Every position reports section 0.
        return 0;
    }

    /**
     * 设置数据
     *
     * @param list
     */
    public void setContacts(List<GroupSelectContactsEntity.ContactsEntity> list) {
        if (contacts != null) {
            contacts.clear();
        }
        // list must not be null, because addAll throws on null. The group entries are copied into
        // contacts, so later additions to the caller's list are not seen.
        contacts.addAll(list);
        // Items must be rebuilt before notifying, so that getCount and getView see the new rows.
        buildItems();
        notifyDataSetChanged();
    }

    /**
     * 获得已选用户的uid列表
     *
     * @return
     */
    public List<Integer> getSelectedUids() {
        // Returns the live list, not a copy; it changes on the next tap or deselect.
        return selectedUids;
    }

    /**
     * 外部取消选中用户
     *
     * @param uid
     */
    public void deselectUids(List<Integer> uid) {
        // A null list changes nothing and triggers no refresh.
        if (uid != null) {
            for (Integer u : uid) {
                if (selectedUids.contains(u)) {
                    // u is an Integer, so remove(Object) runs and drops the matching uid rather
                    // than an index.
                    selectedUids.remove(u);
                }
            }
            // Clearing the choose flags as well makes the icons redraw unselected and stops the
            // next tap's rebuild of selectedUids from bringing these uids back.
            for (GroupAllContactsEntity entity : items) {
                if (entity.getContactsDetailEntity() != null) {
                    if (uid.contains(entity.getContactsDetailEntity().getUid())) {
                        entity.getContactsDetailEntity().setChoose(false);
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    /** The uids the server turned down, comma separated (e.g. "12,34"), leave the selection. */
    public void cancelSelectedUids(String uids) {
        // An empty string gives an empty list and only refreshes the view. Spaces around parts are
        // trimmed, so "12, 34" gives 12 and 34, while a part that is not a whole number makes
        // Integer.valueOf throw NumberFormatException.
        List<Integer> list = new ArrayList<>();
        if (!StringUtils.isEmpty(uids)) {
            for (String uid : uids.split(",")) {
                list.add(Integer.valueOf(uid.trim()));
            }
        }
        deselectUids(list);
    }

    /**
     * 获得已选的用户实体类
     *
     * @return
     */
    public List<ContactsDetailEntity> getSelectedContacts() {
        List<ContactsDetailEntity> list = new ArrayList<>();
        // The result follows items order, not the order in which contacts were picked.
        for (GroupAllContactsEntity entity : items) {
            if (entity.getContactsDetailEntity() != null) {
                if (selectedUids.contains(entity.getContactsDetailEntity().getUid())) {
                    list.add(entity.getContactsDetailEntity());
                }
            }
        }
        return list;
    }

    /**
     * 配置items
     */
    private void buildItems() {
        // 按分组生成字母项与联系人项，并记录每个字母所在的位置
        sectionLetters.clear();
        // All three structures are reset so that a second setContacts does not append to the old
        // rows.
        sectionLetters.clear();
        letterIndex.clear();
        items.clear();
        // The top row is registered as "↑" at position 0 before any group.
        sectionLetters.add(sections[0]);
        letterIndex.put(sections[0], 0);
        // Arrays.asList is a view over sections, so a letter written into the last slot by an
        // earlier call counts as present here.
        List<String> list1 = Arrays.asList(sections);
        int index = 0;
        for (int i = 0; i < contacts.size(); ++i) {
            final String letter = contacts.get(i).getLetter();
            // 最后一组的字母不在索引中时，用它替换末位索引
            if (i == contacts.size() - 1 && !(list1.contains(letter))) {
                // For example, a final group labelled "#" replaces "~", so the index bar's last
                // entry jumps to that group.
                sections[sections.length - 1] = letter;
            }
            GroupAllContactsEntity entity = new GroupAllContactsEntity();
            entity.setLetter(letter);
            items.add(entity);
            // index tracks adapter positions and is incremented before recording, so the first
            // header lands at 1, matching the top-row offset in getView. With groups A of 2 and C
            // of 1, the headers record 1 and 4.
            ++index;
            letterIndex.put(letter, index);
            sectionLetters.add(letter);
            // Each contact takes one position after its header.
            for (int j = 0; j < contacts.get(i).getList().size(); ++j) {
                entity = new GroupAllContactsEntity();
                entity.setContactsDetailEntity(contacts.get(i).getList().get(j));
                items.add(entity);
                ++index;
            }
        }
    }

    public void setOnUserAddListener(OnUserAddListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the live selectedUids list after each successful toggle.
     */
    public interface OnUserAddListener {
        void onUserAdd(List<Integer> selected);
    }
}
