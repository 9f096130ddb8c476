/*
 * Supplies rows to an indexed ListView for a contacts screen: position 0 is a top row (admin,
 * fans, an optional group entry and a search bar), followed by a flat run of letter header rows,
 * each followed by its contacts. setData copies the server entity into contactsData and calls
 * buildEntries, which rebuilds the flat contacts list together with letterIndexes and sectionKeys.
 * getView reads contacts at position minus one. getSections and getPositionForSection use the same
 * maps to let a fast-scroll index jump to a letter.
 */
package com.pelmevex.app251437.activity.Chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Chat.ChatActivity;
import com.pelmevex.app251437.activity.Chat.MyGroupActivity;
import com.pelmevex.app251437.activity.My.PersonHomeActivity;
import com.pelmevex.app251437.entity.chat.AllContactsEntity;
import com.pelmevex.app251437.entity.chat.ResultContactsEntity;
import com.pelmevex.app251437.util.ImageUtils2;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactsAdapter extends BaseAdapter implements SectionIndexer {
    private Context context;
    private LayoutInflater inflater;
    private List<AllContactsEntity> contacts = new ArrayList<AllContactsEntity>();
    /**
     * Maps each letter to the list position of its header row, counting the top row as position 0;
     * each build maps "↑" to 0.
     */
    private Map<String, Integer> letterIndexes = new HashMap<String, Integer>();
    /**
     * Index labels returned by getSections, which getPositionForSection indexes by section number.
     * buildEntries may overwrite the final "~" slot, and because the array itself changes, that
     * letter stays for later builds.
     */
    private String sectionLetters[] = new String[]{"↑", "A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",
            "U", "V", "W", "X", "Y", "Z", "~"};
    /**
     * Letters present in the current data, in display order, starting with "↑";
     * getPositionForSection checks membership here before looking up letterIndexes.
     */
    private List<String> sectionKeys = new ArrayList();
    /**
     * Holds the fixed top-row entries (getFixed) and the letter groups (getList); created in the
     * constructor so setData has an object to clear and fill.
     */
    private ResultContactsEntity.ContactsDataEntity contactsData;
    /**
     * Called when the search bar in the top row is tapped; while it is null, the tap does nothing.
     */
    SearchListener searchListener;

    @Override
    public Object[] getSections() {
        return getSectionLetters();
    }

    public ContactsAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        contactsData = new ResultContactsEntity.ContactsDataEntity();
    }

    /**
     * Flattens the groups into contacts: one header entity per group, followed by one entity per
     * contact. index starts at 0 for the top row and is incremented before a header is recorded,
     * so each letterIndexes value is that header's list position. Example: group A with two
     * contacts and group B with one give contacts [A, a1, a2, B, b1] and letterIndexes ↑→0, A→1,
     * B→4. These match list rows 0 top, 1 A, 2 a1, 3 a2, 4 B.
     */
    private void buildEntries() {
        sectionKeys.clear();
        sectionKeys.clear();
        letterIndexes.clear();
        contacts.clear();
        sectionKeys.add(sectionLetters[0]);
        letterIndexes.put(sectionLetters[0], 0);
        // Arrays.asList is a view of the same array, so a letter written into sectionLetters below
        // counts as present on the next build.
        List sections = Arrays.asList(sectionLetters);
        int index = 0;
        for (int i = 0; i < contactsData.getList().size(); i++) {
            //添加部分
            String letter = contactsData.getList().get(i).getLetter();
            // Only the last group can change the labels, and only when its letter is not already
            // among them. Example: with groups A and "#", "#" takes the slot that held "~".
            if (i == contactsData.getList().size() - 1 && !sections.contains(letter)) {
                // the last section letter replaces the trailing index entry
                sectionLetters[sectionLetters.length-1]=letter;
            }
            AllContactsEntity entity = new AllContactsEntity();
            entity.setIsLetter(true);
            entity.setLetter(letter);
            contacts.add(entity);
            index++;
            letterIndexes.put(letter, index);
            sectionKeys.add(letter);
            for (int j = 0; j < contactsData.getList().get(i).getList().size(); j++) {
                AllContactsEntity entity2 = new AllContactsEntity();
                entity2.setIsLetter(false);
                entity2.setContactsDetailEntity(contactsData.getList().get(i).getList().get(j));
                contacts.add(entity2);
                index++;
            }
        }
    }

    /**
     * Counts the top row once when at least one fixed entry exists, plus one row per flattened
     * entry when the group list is non-empty. Example: two fixed entries and groups A (2 contacts)
     * and B (1 contact) give 1 + 5 = 6.
     */
    @Override
    public int getCount() {
        int count = 0;
        if (contactsData.getFixed() != null && contactsData.getFixed().size() != 0) {
            count++;
        }
        if (contactsData.getList() != null && contactsData.getList().size() != 0) {
            count += contacts.size();
        }

        return count;
    }

    /**
     * Rows are not exposed through getItem; getEntities returns the flattened entities instead.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Inflates a new view on every call without reusing convertView. Position 0 gets the top row;
     * any other position gets a letter header or a contact row, taken from contacts at position -
     * 1.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View ret = null;
        if (position == 0) {
            ret = inflater.inflate(R.layout.item_chat_contacts_top, parent, false);
            LinearLayout contact_admin = (LinearLayout) ret.findViewById(R.id.ll_admin);
            SimpleDraweeView imgAdminAvatar = (SimpleDraweeView) ret.findViewById(R.id.img_admin_avatar);
            TextView tvAdminName = (TextView) ret.findViewById(R.id.tv_admin_name);
            LinearLayout contact_myfans = (LinearLayout) ret.findViewById(R.id.ll_myfans);
            SimpleDraweeView imgMyFansAvatar = (SimpleDraweeView) ret.findViewById(R.id.img_myfans_avatar);
            TextView tvMyFansName = (TextView) ret.findViewById(R.id.tv_myfans_name);
            RelativeLayout rlSearchBar = (RelativeLayout) ret.findViewById(R.id.rl_searchbar);
            LinearLayout contact_mygroup = (LinearLayout) ret.findViewById(R.id.ll_my_group);
            SimpleDraweeView imgMyGroup = (SimpleDraweeView) ret.findViewById(R.id.img_my_group);
            TextView tvMyGroup = (TextView) ret.findViewById(R.id.tv_my_group);

            // The top row reads fixed entries 0 and 1 without checking the size, so it needs at
            // least two fixed entries; a third fills the group entry, which is hidden otherwise.
            // Appending "" turns each value into a String, giving "null" for a null value.
            ImageUtils2.loadImage(context, imgAdminAvatar, contactsData.getFixed().get(0).getAvatar() + "");
            tvAdminName.setText(contactsData.getFixed().get(0).getNickname() + "");
            ImageUtils2.loadImage(context, imgMyFansAvatar, contactsData.getFixed().get(1).getAvatar() + "");
            tvMyFansName.setText(contactsData.getFixed().get(1).getNickname() + "");
            if (contactsData.getFixed().size() <= 2) {
                contact_mygroup.setVisibility(View.GONE);
            } else {
                contact_mygroup.setVisibility(View.VISIBLE);
                ImageUtils2.loadImage(context, imgMyGroup, contactsData.getFixed().get(2).getAvatar() + "");
                tvMyGroup.setText(contactsData.getFixed().get(2).getNickname() + "");
            }
            // 消息管理员
            contact_admin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PersonHomeActivity.class);
                    // target_val of the first fixed entry becomes the "uid" extra of the profile
                    // screen.
                    intent.putExtra("uid", "" + contactsData.getFixed().get(0).getTarget_val());
                    context.startActivity(intent);
                }
            });

            // 消息粉丝
            contact_myfans.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ScreenUtil.jumpToMyFans(context);
                }
            });

            rlSearchBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (searchListener != null) {
                        searchListener.onSearch();
                    }

                }
            });
            contact_mygroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, MyGroupActivity.class);
                    context.startActivity(intent);

                }
            });
        } else {
            // Shifted by one because list position 0 is the top row, while contacts starts with
            // the first letter header.
            final AllContactsEntity contact = contacts.get(position - 1);
            if (contact.isLetter()) {
                ret = inflater.inflate(R.layout.item_chat_contacts_child_recyclerview, parent,
                        false);
                TextView tvLetter = (TextView) ret.findViewById(R.id.tv_letter);
                tvLetter.setText(contact.getLetter() + "");
            } else {
                ret = inflater.inflate(R.layout.item_chat_contacts_detail, parent, false);
                SimpleDraweeView simpleDraweeView =
                        (SimpleDraweeView) ret.findViewById(R.id.img_fans_avatar);
                TextView tvfansName = (TextView) ret.findViewById(R.id.tv_fans_name);
                ImageUtils2.loadImage(context, simpleDraweeView,
                        contact.getContactsDetailEntity().getAvatar() + "");
                tvfansName.setText(contact.getContactsDetailEntity().getNickname() + "");
                SimpleDraweeView drawableRight = (SimpleDraweeView)
                        ret.findViewById(R.id.icon_follow);
                TextView tvBakName = (TextView) ret.findViewById(R.id.tv_bak_name);
                // The extra name line shows only when show_name is non-empty, prefixed by the
                // text_bak_name string resource.
                String str = contact.getContactsDetailEntity().getShow_name();
                if (StringUtils.isEmpty(str)) {
                    tvBakName.setVisibility(View.GONE);
                } else {
                    tvBakName.setVisibility(View.VISIBLE);
                    tvBakName.setText(context.getResources()
                            .getString(R.string.text_bak_name) + str);
                }
                // The follow icon appears only when is_friend is exactly 1.
                if (contact.getContactsDetailEntity().getIs_friend() == 1) {
                    drawableRight.setVisibility(View.VISIBLE);
                } else {
                    drawableRight.setVisibility(View.GONE);
                }
                ret.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the chat with the contact's user id, nickname and avatar as string
                        // extras; values that StringUtils.isEmpty reports as empty are sent as "".
                        Intent intent = new Intent(context, ChatActivity.class);
                        String nID = "" + contact.getContactsDetailEntity().getUser_id();
                        String nickname = contact.getContactsDetailEntity().getNickname();
                        if (StringUtils.isEmpty(nickname)) {
                            nickname = "";
                        }
                        String imageName = contact.getContactsDetailEntity().getAvatar();
                        if (StringUtils.isEmpty(imageName)) {
                            imageName = "";
                        }
                        intent.putExtra("uid", nID);
                        intent.putExtra("nickname", nickname);
                        intent.putExtra("headimagename", imageName);
                        context.startActivity(intent);
                    }
                });
            }
        }
        return ret;
    }

    public String[] getSectionLetters() {
        return sectionLetters;
    }

    /**
     * Walks back from sectionIndex to the nearest label that occurs in the data and returns its
     * header's list position. Example: with groups A and C only, index 2 ("B") is absent, so the
     * walk steps to "A" at index 1 and returns A's position. After a build "↑" is in sectionKeys,
     * so the loop stops there at the latest and returns 0. sectionIndex must be a valid index into
     * sectionLetters.
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        int realIndex = 0;
        for (int i = sectionIndex; i >= 0; i--) {
            if (sectionKeys.contains(sectionLetters[i])) {
                realIndex = letterIndexes.get(sectionLetters[i]);
                return realIndex;
            }
        }
        return realIndex;
    }

    /**
     * Reports section 0 for every position.
     */
    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    /**
     * Empties the held fixed and group lists and refills them from data. The flat rows are rebuilt
     * before notifyDataSetChanged, so getCount and getView see the new entries together.
     */
    public void setData(ResultContactsEntity.ContactsDataEntity data) {
        if (contactsData.getFixed() != null) {
            contactsData.getFixed().clear();
        }
        if (contactsData.getList() != null) {
            contactsData.getList().clear();
        }

        contactsData.getFixed().addAll(data.getFixed());
        contactsData.getList().addAll(data.getList());
        buildEntries();
        notifyDataSetChanged();
    }

    public void setSearchListener(SearchListener searchListener) {
        this.searchListener = searchListener;
    }

    public interface SearchListener {
        public void onSearch();
    }

    /**
     * Returns the adapter's own flattened list, not a copy; each setData rebuilds it in place.
     */
    public List<AllContactsEntity> getEntities() {
        return contacts;
    }

}
