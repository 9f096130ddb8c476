/*
 * Backs a ListView of countries grouped by letter, with a search bar row on top and a fast-scroll
 * index through SectionIndexer. setCountryGroups copies the server groups, and rebuildItems
 * flattens them into items as one letter entry followed by that group's countries. While
 * flattening, it records the ListView position of each letter header in letterPositions. getView
 * maps position 0 to the search row and position n to items.get(n - 1), and getPositionForSection
 * uses the recorded positions to jump to a touched index letter.
 */
package com.pelmevex.app251437.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.entity.login.AllCountryEntity;
import com.pelmevex.app251437.entity.login.CountryDetailEntity;
import com.pelmevex.app251437.entity.login.SelectCountryEntity;
import com.pelmevex.app251437.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CountryListAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * Optional; the search row checks it for null before calling it.
     */
    OnSearchClickListener searchListener;
    /**
     * Must be set before country rows can be tapped, because the row click calls it directly.
     */
    OnCountrySelectedListener countryListener;

    public interface OnSearchClickListener {
        public void onSearchClick();
    }

    public interface OnCountrySelectedListener {
        public void onCountrySelected(CountryDetailEntity country);
    }

    public CountryListAdapter(Context context){
        this.context=context;
        this.inflater=LayoutInflater.from(this.context);
    }
    public void setCountryGroups(List<SelectCountryEntity.CountryDataEntity> entities){
        // countryGroups is initialized at declaration, so it is always cleared before the new
        // groups are added.
        if(this.countryGroups!=null) this.countryGroups.clear();
        this.countryGroups.addAll(entities);
        rebuildItems();
        notifyDataSetChanged();
    }

    public void setSearchListener(OnSearchClickListener listener){
        this.searchListener=listener;
    }

    public void setCountryListener(OnCountrySelectedListener listener){
        this.countryListener=listener;
    }

    private void rebuildItems(){
        letterIndex.clear();
        letterIndex.clear();
        letterPositions.clear();
        items.clear();
        // The first index letter, the arrow, always maps to position 0, the search row.
        letterIndex.add(sectionLetters[0]);
        letterPositions.put(sectionLetters[0],0);
        List<String> letters= Arrays.asList(sectionLetters);
        int position=0;
        for(int i=0;i<countryGroups.size();i++) {
            String lett = countryGroups.get(i).getLetter();
            // For the last group only, a letter missing from the fixed index letters replaces the
            // final tilde slot of sectionLetters. This changes the shared array for all later
            // rebuilds and for getSections.
            if(i==(countryGroups.size()-1)&&!letters.contains(lett)){//部分服务器下发的字母不在其中，而放在’~‘下。
                sectionLetters[sectionLetters.length-1]=lett;
            }
            AllCountryEntity letterItem=new AllCountryEntity();
            letterItem.setLetter(lett);
            items.add(letterItem);
            // position is incremented before it is stored, so it already counts the search row.
            // Example: group A with two countries, then group B, gives A at 1, its countries at 2
            // and 3, and B at 4.
            position++;
            letterPositions.put(lett,position);
            letterIndex.add(lett);
            for (int j = 0; j < countryGroups.get(i).getList().size(); j++) {
                AllCountryEntity it = new AllCountryEntity();
                it.setCountryEntity(countryGroups.get(i).getList().get(j));
                items.add(it);
                position++;
            }
        }
    }
    @Override
    public int getCount() {
        int sum = 0;
        // The size check passes whenever countryGroups is non-null; the extra 1 counts the search
        // row.
        if(countryGroups!=null&&countryGroups.size()>=0)
            sum += items.size() ;
        return sum+1;
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed here; callers read getItems instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused; every call inflates a fresh row for one of the three row
        // layouts.
        View ret = null;
        if(position==0){
            ret = inflater.inflate(R.layout.item_country_top, parent, false);
            LinearLayout searchBar = (LinearLayout) ret.findViewById(R.id.rl_searchbar);
            searchBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(searchListener != null)
                        searchListener.onSearchClick();
                }
            });

            return ret;
        }

        // Offset by one because position 0 is the search row.
        final AllCountryEntity entity = items.get(position-1);
        // Entries built from a group carry a letter while country entries leave it empty, and this
        // choice selects the layout.
        if(!StringUtils.isEmpty(entity.getLetter())){
            //分组信息
            ret = inflater.inflate(R.layout.item_country_letter, parent, false);
            TextView letter = (TextView) ret.findViewById(R.id.tv_letter);
            letter.setText(""+entity.getLetter());

            return ret;
        }

        ret = inflater.inflate(R.layout.item_country_detail, parent, false);
        TextView name = (TextView) ret.findViewById(R.id.tv_country_name);
        TextView code = (TextView) ret.findViewById(R.id.tv_country_code);
        name.setText(entity.getCountryEntity().getCountry());
        code.setText(entity.getCountryEntity().getMobile_prefix());

        ret.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countryListener.onCountrySelected(entity.getCountryEntity());
            }
        });

        return ret;
    }

    @Override
    public Object[] getSections() {
        // Returns the live array, whose last slot rebuildItems may replace.
        return getSectionLetters();
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        int ret=0;
        // Walks back from the touched letter to the nearest earlier letter that has a group,
        // falling back to position 0. Example: touching C when only A and B exist returns B's
        // position.
        for(int i=sectionIndex;i>=0;i--){
            if(letterIndex.contains(sectionLetters[i])) {
                ret = letterPositions.get(sectionLetters[i]);
                break;
            }
        }
        return ret;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Every position reports section 0.
        return 0;
    }

    public String[] getSectionLetters() {
        return sectionLetters;
    }
    private LayoutInflater inflater;
    private Context context;
    private List<SelectCountryEntity.CountryDataEntity> countryGroups=new ArrayList<>();
    private List<AllCountryEntity> items=new ArrayList<>();
    private Map<String,Integer> letterPositions =new HashMap<>();
    /**
     * Index letters: an up arrow for the search row, A to Z, and a final tilde slot that
     * rebuildItems may overwrite.
     */
    private String[] sectionLetters={"↑","A","B","C","D",
            "E","F","G","H","I",
            "J","K","L","M","N",
            "O","P","Q","R","S",
            "T","U","V","W","X",
            "Y","Z","~"};
    /**
     * The arrow plus the letters that actually have a group in the current data, in order.
     */
    private List<String> letterIndex =new ArrayList<>();

    /**
     * Returns the internal flattened list itself, not a copy.
     */
    public List<AllCountryEntity> getItems() {
        return items;
    }
}
