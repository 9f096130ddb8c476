/*
 * Backs a ListView with an alphabet side index for picking a contact to mention. setContacts
 * copies the grouped contacts, and rebuildIndex flattens them into items: a letter header row
 * followed by that letter's contact rows, while recording where each letter starts. getView draws
 * headers and contact rows from items, and getSections with getPositionForSection let the side
 * index jump to a letter. Tapping a contact puts it into the activity's launch intent under
 * "entity", sets RESULT_OK and finishes.
 */
package com.pelmevex.app251437.activity.Chat.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.entity.chat.PickAtEntity;
import com.pelmevex.app251437.entity.chat.PickAtUserEntity;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.util.ImageUtils2;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PickAtContactsAdapter extends BaseAdapter implements SectionIndexer {

    //存放存在的汉语拼音首字母和与之对应的列表位置
    private Map<String, Integer> letterPositions = new HashMap<>();
    //A-Z
    private String[] sections = {"↑", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "~"};
    /**
     * Letters in the order rebuildIndex met them, starting with "↑"; getPositionForSection checks
     * membership here.
     */
    private List<String> sectionLetters = new ArrayList<>();
    /**
     * Flattened rows: header entries carry only a letter, and contact entries carry only a detail
     * entity.
     */
    private List<PickAtEntity> items = new ArrayList<>();
    private Activity activity;
    private List<PickAtUserEntity.ContactsEntity> contacts = new ArrayList<>();
    private LayoutInflater inflater;

    public PickAtContactsAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * A null list is ignored and the current contacts are kept.
     */
    public void setContacts(List<PickAtUserEntity.ContactsEntity> list) {
        if (list != null) {
            contacts.clear();
            contacts.addAll(list);
            rebuildIndex();
            notifyDataSetChanged();
        }
    }

    /**
     * For contacts A (2 people) and B (1 person), items becomes [A, a1, a2, B, b1]. j is
     * incremented before each put, so letterPositions maps A to 1 and B to 4, one past each
     * header's index, while "↑" maps to 0.
     */
    private void rebuildIndex() {
        sectionLetters.clear();
        sectionLetters.clear();
        letterPositions.clear();
        items.clear();
        sectionLetters.add(sections[0]);
        letterPositions.put(sections[0], 0);

        List<String> list = Arrays.asList(sections);
        int j = 0;
        for (int i = 0; i < contacts.size(); i++) {
            String letter = contacts.get(i).getLetter();
            // The overwrite changes the sections array itself, so the replaced last entry remains
            // for later rebuilds and for getSections.
            if (i == contacts.size() - 1) {//判断索引数组是否有最后一项,没有则补全
                if (!list.contains(letter)) {//如果最后一项不在标准索引里面,就替换掉list里面最后一项
                    sections[sections.length - 1] = letter;
                }
            }
            PickAtEntity temp1 = new PickAtEntity();
            temp1.setLetter(letter);
            items.add(temp1);
            j++;
            letterPositions.put(letter, j);
            sectionLetters.add(letter);
            for (int k = 0; k < contacts.get(i).getList().size(); k++) {
                PickAtEntity temp = new PickAtEntity();
                temp.setContactsDetailEntity(contacts.get(i).getList().get(k));
                items.add(temp);
                j++;
            }
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Inflates a new layout on every call; convertView is not used. An item with a non-empty
     * letter is drawn as a header, and any other item as a contact row.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final PickAtEntity item = items.get(position);
        View view = null;
        if (!StringUtils.isEmpty(item.getLetter())) {
            view = inflater.inflate(R.layout.item_pick_at_letter, parent, false);
            TextView textView = (TextView) view.findViewById(R.id.tv_letter);
            textView.setText(item.getLetter() + "");
        } else {
            view = inflater.inflate(R.layout.item_pick_at_detail, parent, false);
            SimpleDraweeView imvFace = (SimpleDraweeView) view.findViewById(R.id.sdv_face);
            TextView textView = (TextView) view.findViewById(R.id.tv_name);
            View viewShort = view.findViewById(R.id.divider_short);

            // The short divider shows when the next item's letter equals this one's, and is hidden
            // on the last item.
            if (position + 1 < items.size() && items.get(position + 1) != null
                    && items.get(position).getLetter().equals(items.get(position + 1).getLetter())) {
                viewShort.setVisibility(View.VISIBLE);
            } else {
                viewShort.setVisibility(View.GONE);
            }

            ImageUtils2.loadUri(imvFace, Uri.parse(item.getContactsDetailEntity().getAvatar()));
            textView.setText(item.getContactsDetailEntity().getNickname());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picked detail entity goes back in the activity's own launch intent under
                    // the key "entity".
                    activity.setResult(Activity.RESULT_OK, activity.getIntent().putExtra("entity", item.getContactsDetailEntity()));
                    activity.finish();
                }
            });
        }
        return view;
    }

    @Override
    public Object[] getSections() {
        return sections;
    }

    /**
     * Walks down from the requested section to the nearest letter that exists. If C (index 3) is
     * touched but only A and B exist, it falls back to B and returns 4. "↑" is present after any
     * rebuild, so reaching index 0 returns 0.
     */
    @Override
    public int getPositionForSection(int section) {
        //取得下一标签点击时，本应指向的位置
        while (section >= 0) {
            if (sectionLetters.contains(sections[section])) {
                return letterPositions.get(sections[section]);
            }
            section--;
        }
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }


}
