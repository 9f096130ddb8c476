/*
 * Feeds a sectioned contact list to a list view: position 0 is a search bar row, followed by a
 * flat run of letter header rows and contact rows that buildItems derives from the grouped
 * contacts passed to setContacts. SectionIndexer support lets a letter index jump to a group
 * through letterPositions, which buildItems fills with adapter positions that already count the
 * search row. Letter jumps find nothing until setContacts has run, and taps on the search bar and
 * on contacts reach callers only through the two listener setters.
 */
package com.pelmevex.app251437.activity.My.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.entity.chat.ContactsDetailEntity;
import com.pelmevex.app251437.entity.my.AllContactsEntity;
import com.pelmevex.app251437.entity.my.SelectContactsEntity;
import com.pelmevex.app251437.util.ImageUtils2;
import com.pelmevex.app251437.util.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactsAdapter2 extends BaseAdapter implements
        SectionIndexer {

    /**
     * Grouped input as given to setContacts; each entry carries one letter and the contacts under
     * it.
     */
    private List<SelectContactsEntity.ContactsEntity> selectedContacts = new ArrayList<>(); //按字母分组的联系人
    /**
     * Flat rows built from selectedContacts without the search row, so adapter position p maps to
     * index p - 1 here.
     */
    private List<AllContactsEntity> contactItems = new ArrayList<>(); //包含字母和联系人的列表
    private LayoutInflater inflater;
    /**
     * Maps a letter to the adapter position of its header row; the arrow entry maps to 0, the
     * search row.
     */
    private Map<String, Integer> letterPositions = new HashMap<>(); //字母和索引的映射
    /**
     * Index labels returned by getSections; buildItems may overwrite the last slot, and because
     * the array is a field that change persists into later rebuilds.
     */
    private String[] sections = new String[]{"↑","A", "B", "C", "D", "E", "F", "G", "H",
            "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U",
            "V", "W", "X", "Y", "Z", "~"};
    /**
     * Letters that actually have a header row, plus the arrow; getPositionForSection checks
     * membership here before using letterPositions.
     */
    private List<String> sectionLetters = new ArrayList<>();
    ContactClickListener contactClickListener;
    SearchClickListener searchListener;

    public ContactsAdapter2(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Total rows are the flat item rows plus one for the search bar, so an empty list still
        // shows the search row.
        int count = 0;
        if (selectedContacts != null && selectedContacts.size() >= 0) {
            count += contactItems.size();
        }

        count++;

        return count;
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;

        if (position == 0) {  //搜索条
            view = inflater.inflate(R.layout.item_contacts_top, parent, false);
            LinearLayout ll_searchbar = (LinearLayout) view.findViewById(R.id.rl_searchbar);
            ll_searchbar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(searchListener != null) {
                        searchListener.onSearchClick();
                    }
                }
            });
        } else {  //联系人列表
            // Shift by one because position 0 is taken by the search row.
            final AllContactsEntity entity = contactItems.get(position - 1);
            if(!StringUtils.isEmpty(entity.getLetter())){  //字母
                view = inflater.inflate(R.layout.item_contacts_letter, parent, false);
                TextView tv_letter = (TextView) view.findViewById(R.id.tv_letter);
                tv_letter.setText(entity.getLetter() + "");
            }else {  //联系人
                view = inflater.inflate(R.layout.item_contacts_detail, parent, false);

                SimpleDraweeView sdv_face = (SimpleDraweeView) view.findViewById(R.id.sdv_face);
                TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                View divider_s = view.findViewById(R.id.divider_short);
                View divider_l = view.findViewById(R.id.divider_long);
                // contactItems.get(position) is the row after the current one, since the current
                // row is at position - 1; when no such row exists the current contact is the last
                // row and gets the long divider.
                if(contactItems.size() <= position) {   //最后一个联系人
                    divider_l.setVisibility(View.VISIBLE);
                    divider_s.setVisibility(View.GONE);
                }else {
                    // Example: for rows [A, c1, c2, B], position 2 draws c1 and the next row c2 is
                    // a contact, so the short divider shows; position 3 draws c2 and the next row
                    // B has no detail entity, so the long divider shows.
                    if(contactItems.get(position).getContactsDetailEntity() != null) {  //下一项是联系人
                        divider_l.setVisibility(View.GONE);
                        divider_s.setVisibility(View.VISIBLE);
                    }else {  //下一项是字母组。
                        divider_l.setVisibility(View.VISIBLE);
                        divider_s.setVisibility(View.GONE);
                    }
                }

                ImageUtils2.loadUri(sdv_face, Uri.parse(entity.getContactsDetailEntity().getAvatar()));
                tv_name.setText(entity.getContactsDetailEntity().getNickname());

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the contact's detail entity, not the row wrapper, to the
                        // listener.
                        contactClickListener.onContactClick(entity.getContactsDetailEntity());
                    }
                });
            }
        }

        return view;
    }

    /**
     * 索引字母数组
     */
    @Override
    public Object[] getSections() {
        return sections;
    }

    /**
     * 根据索引字母获取对应的列表位置，没有该字母时向前查找
     */
    @Override
    public int getPositionForSection(int section) {
        // Walks back from the requested section to the nearest letter that has rows. Example:
        // groups A with two contacts and C with one put A at 1 and C at 4; asking for B falls back
        // to A and returns 1. buildItems always adds the arrow at 0, so after a build the walk
        // stops there at worst.
        for (int i = section; i >= 0; i--) {
            if(sectionLetters.contains(sections[i])) {
                return letterPositions.get(sections[i]);
            }
        }

        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        // No reverse lookup is kept; every position reports section 0.
        return 0;
    }

    public void setContacts(List<SelectContactsEntity.ContactsEntity> select) {
        // Contents are copied into the adapter's own list, so later changes to the caller's list
        // are not seen until setContacts is called again.
        if(this.selectedContacts != null) {
            this.selectedContacts.clear();
        }
        this.selectedContacts.addAll(select);

        // Rows and letter positions must be rebuilt before the notify, because getCount and
        // getView read them.
        buildItems();

        notifyDataSetChanged();
    }

    private void buildItems() {
        sectionLetters.clear();
        sectionLetters.clear();
        letterPositions.clear();
        contactItems.clear();

        // index tracks the adapter position of the next row; starting at 0 for the search row
        // means every stored header position already includes that offset.
        int index = 0;
        sectionLetters.add(sections[0]);
        letterPositions.put(sections[0], 0);
        // A fixed-size view backed by sections, so a replacement in the last slot is seen by later
        // contains checks.
        List<String> asList = Arrays.asList(sections);

        for (int i = 0; i < selectedContacts.size(); i++) {
            String letter = selectedContacts.get(i).getLetter();

            // Only the last group's unknown letter gets a slot in the index, replacing the final
            // label; unknown letters of earlier groups still get rows but are reached only by the
            // backward walk in getPositionForSection.
            if(i == selectedContacts.size() - 1 &&  !asList.contains(letter)) {   //最后一组的字母不在索引中时，替换索引的末位
                sections[sections.length - 1] = letter;
            }

            AllContactsEntity entityLetter = new AllContactsEntity();
            entityLetter.setLetter(letter);
            contactItems.add(entityLetter);
            index++;

            // A repeated letter overwrites its earlier entry, so the index jumps to its later
            // header.
            letterPositions.put(letter, index);
            sectionLetters.add(letter);

            for (int j = 0; j < selectedContacts.get(i).getList().size(); j++) {
                AllContactsEntity entityContact = new AllContactsEntity();
                entityContact.setContactsDetailEntity(selectedContacts.get(i).getList().get(j));

                contactItems.add(entityContact);
                index++;
            }
        }
    }

    public void setSearchListener(SearchClickListener searchListener) {
        this.searchListener = searchListener;
    }

    public void setContactClickListener(ContactClickListener listener) {
        this.contactClickListener = listener;
    }

    /**
     * Returns the live row list, so callers see later rebuilds, and any change they make alters
     * what getView draws.
     */
    public List<AllContactsEntity> getContactItems() {
        return contactItems;
    }

    //联系人点击回调
    public interface ContactClickListener{
        void onContactClick(ContactsDetailEntity entity);
    }

    /**
     * 第一项为搜索框
     */
    public interface SearchClickListener{
        void onSearchClick();
    }
}
