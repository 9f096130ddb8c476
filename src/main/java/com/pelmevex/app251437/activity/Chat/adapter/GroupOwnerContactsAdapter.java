/*
 * Backs a grouped contact picker whose position 0 is the current user, shown as group owner from
 * UserManager with no selection icon, followed by letter headers and contacts. setContacts and
 * buildItems flatten the grouped data into items and record each header's adapter position in
 * letterIndex for the index bar. Tapping a contact row toggles its choose flag and caps new picks
 * at ten; when a listener is set, it rebuilds selectedUids from all flags and passes the list on.
 * getSelectedContacts maps those uids back to entities. Taps here are not checked against in-group
 * status or per-user group limits.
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
import com.pelmevex.app251437.util.UserManager;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupOwnerContactsAdapter extends BaseAdapter implements SectionIndexer {

    private Context context;
    private LayoutInflater inflater;

    private List<GroupSelectContactsEntity.ContactsEntity> contacts = new ArrayList<>();    // 按字母分组的联系人
    /**
     * Header and contact rows; the adapter position is the index plus one because of the owner
     * row.
     */
    private List<GroupAllContactsEntity> items = new ArrayList<>();
    /**
     * Chosen uids in items order, rebuilt on each tap only while a listener is registered.
     */
    private List<Integer> selectedUids = new ArrayList<>();
    /**
     * Maps a letter to its header's adapter position; "↑" maps to 0, the owner row.
     */
    private Map<String, Integer> letterIndex = new HashMap<>();
    /**
     * Index bar labels; buildItems may replace the last entry, and the change persists.
     */
    private String[] sections = {"↑", "A", "B", "C", "D", "E", "F", "G", "H",
            "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R",
            "S", "T", "U", "V", "W", "X", "Y", "Z", "~"};
    /**
     * Letters with a group in the current data, plus "↑".
     */
    private List<String> sectionLetters = new ArrayList<>();
    private OnUserAddListener listener;

    public GroupOwnerContactsAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Items plus the owner row at position 0.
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
            view = inflater.inflate(R.layout.item_group_contacts_detail, parent, false);
            SimpleDraweeView sdv_face = (SimpleDraweeView) view.findViewById(R.id.sdv_face);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            ImageView imv_choose = (ImageView) view.findViewById(R.id.imv_choose);
            final View view_short = view.findViewById(R.id.divider_short);
            final View view_long = view.findViewById(R.id.divider_long);
            // The owner row reads the signed-in user from UserManager rather than from the contact
            // data.
            ImageUtils2.loadUri(sdv_face, Uri.parse(UserManager.getInstance().getFaceUrl()));
            String name = UserManager.getInstance().getUsername2() + "(群主)";
            tv_name.setText(name);
            // INVISIBLE rather than GONE keeps the row's layout the same width as contact rows.
            imv_choose.setVisibility(View.INVISIBLE);
            view_long.setVisibility(View.VISIBLE);
            view_short.setVisibility(View.GONE);
        } else {
            // Position 0 is the owner row, so items start at position 1.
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
                // Looks at the next row: a contact below gets the short divider, and the last row
                // or a following header gets the long one.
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
                // Only in_group 0 sets an icon; any other value keeps whatever the layout
                // supplies.
                if (detail.getIn_group() == 0) {
                    if (detail.isChoose()) {
                        imv_choose.setImageResource(R.mipmap.icon_group_add_contacts_selected);
                    } else {
                        imv_choose.setImageResource(R.mipmap.icon_group_add_contacts_unselect);
                    }
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every contact is tappable here, whatever its in_group value.
                        if (detail.isChoose()) {    // 取消选中
                            detail.setChoose(false);
                            imv_choose.setImageResource(R.mipmap.icon_group_add_contacts_unselect);
                        } else {    // 选中
                            // New picks stop at ten held uids; unselecting always works.
                            if (selectedUids.size() >= 10) {
                                Toast.makeText(context, "一次最多可选择10人", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            detail.setChoose(true);
                            imv_choose.setImageResource(R.mipmap.icon_group_add_contacts_selected);
                        }
                        if (listener != null) {
                            // Rebuilt from every choose flag so that order and removals match
                            // items.
                            selectedUids.clear();
                            for (GroupAllContactsEntity entity : items) {
                                if (entity.getContactsDetailEntity() != null && entity.getContactsDetailEntity().isChoose()) {
                                    selectedUids.add(entity.getContactsDetailEntity().getUid());
                                }
                            }
                            listener.onUserAdd(selectedUids);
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
        // Walks back to the nearest present letter; with groups A and C, section B (index 2)
        // returns A's header position 1.
        for (int i = position; i >= 0; --i) {
            if (sectionLetters.contains(sections[i])) {
                return letterIndex.get(sections[i]);
            }
        }
        return 0;
    }

    @Override
    public int getSectionForPosition(int i) {
        // Every position maps to section 0.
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
        // list must not be null, since addAll throws on null.
        contacts.addAll(list);
        buildItems();
        notifyDataSetChanged();
    }


    /**
     * 获得已选用户的uid列表
     *
     * @return
     */
    public List<Integer> getSelectedUids() {
        // The live list, shared with the listener.
        return selectedUids;
    }

    /**
     * 获得已选的用户实体类
     *
     * @return
     */
    public List<ContactsDetailEntity> getSelectedContacts() {
        List<ContactsDetailEntity> list = new ArrayList<>();
        // Returned in items order.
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
        // Clearing first keeps repeated setContacts calls from stacking rows.
        sectionLetters.clear();
        letterIndex.clear();
        items.clear();
        // "↑" points at the owner row.
        sectionLetters.add(sections[0]);
        letterIndex.put(sections[0], 0);
        // A view over sections, so an earlier replacement of the last slot counts as present.
        List<String> list1 = Arrays.asList(sections);
        int index = 0;
        for (int i = 0; i < contacts.size(); ++i) {
            final String letter = contacts.get(i).getLetter();
            // 最后一组的字母不在索引中时，用它替换末位索引
            if (i == contacts.size() - 1 && !(list1.contains(letter))) {
                // A final group whose letter is absent, such as "#", takes over the last index
                // slot.
                sections[sections.length - 1] = letter;
            }
            GroupAllContactsEntity entity = new GroupAllContactsEntity();
            entity.setLetter(letter);
            items.add(entity);
            // Incremented before recording, so the first header gets position 1 past the owner
            // row.
            ++index;
            letterIndex.put(letter, index);
            sectionLetters.add(letter);
            // One position per contact after its header.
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
     * Called with the live selectedUids after each successful toggle.
     */
    public interface OnUserAddListener {
        void onUserAdd(List<Integer> selected);
    }
}
