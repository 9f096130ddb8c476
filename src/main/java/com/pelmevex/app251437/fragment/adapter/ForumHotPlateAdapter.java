/*
 * Shows hot forum plates as list rows, each with a logo and a name. Rows reuse their views through
 * a PlateViewHolder kept in the view's tag. Tapping a row routes by the plate's fid. A fid of 0
 * opens the all-forums screen. Otherwise ScreenUtil.openLink gets the first chance to handle the
 * plate's link, and ForumListActivity is opened when it declines. addPlates appends rows and
 * clearPlates empties them, and both refresh the list.
 */
package com.pelmevex.app251437.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Forum.ForumListActivity;
import com.pelmevex.app251437.activity.Forum.Forum_AllActivity;
import com.pelmevex.app251437.entity.forum.ResultForumHotPlatEntity.ForumAllPlatEntity.ForumHotPlatEntity;
import com.pelmevex.app251437.util.ScreenUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class ForumHotPlateAdapter extends BaseAdapter {

    /**
     * Starts empty and is only appended to or cleared, never replaced.
     */
    private List<ForumHotPlatEntity> plates;

    private LayoutInflater inflater;

    private Context context;


    public ForumHotPlateAdapter(Context context) {
        this.context = context;
        plates = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    public void addPlates(List<ForumHotPlatEntity> plates) {
        this.plates.addAll(plates);
        notifyDataSetChanged();
    }


    /**
     * Returns 0 when the list is null or empty, and also if reading its size throws.
     */
    @Override
    public int getCount() {
        int count = 0;
        try {
            if (plates != null && plates.size() != 0) {
                count = plates.size();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return plates.get(position);
    }

    /**
     * The row position doubles as the id, so ids are not stable across addPlates or clearPlates.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A recycled row already carries its holder in its tag, so findViewById runs only when a row
     * is first inflated.
     */
    @Override
    public View getView(final int i, View view, final ViewGroup viewGroup) {
        final PlateViewHolder plateViewHolder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_plate_detail, null);
            plateViewHolder = new PlateViewHolder();
            plateViewHolder.autoLayout = (LinearLayout) view.findViewById(R.id.auto_ll);
            plateViewHolder.plateLogo = (SimpleDraweeView) view.findViewById(R.id.img_plate);
            plateViewHolder.plateTitle = (TextView) view.findViewById(R.id.title);
            view.setTag(plateViewHolder);

        } else {
            plateViewHolder = (PlateViewHolder) view.getTag();
        }


        try {
            // The whole binding is inside try/catch, so a failure on one row is printed and the
            // partly bound view is still returned.
            final ForumHotPlatEntity plate = plates.get(i);

            if (plate != null) {

                plateViewHolder.plateLogo.setVisibility(View.VISIBLE);
                // Concatenating with an empty string turns the logo and name into text before
                // parsing or display.
                plateViewHolder.plateLogo.setImageURI(Uri.parse("" + plate.getLogo()));
                plateViewHolder.plateTitle.setText("" + plate.getName());

                // fid and plate are captured here because the click listener runs later, after
                // this row may have been rebound to another position.
                final int fid = plates.get(i).getFid();
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {

                            // fid 0 is handled here and sends the user to the all-forums screen
                            // instead of a single forum.
                            if (fid == 0) {
                                Intent intent = new Intent(context, Forum_AllActivity.class);
                                context.startActivity(intent);
                            } else {
                                int isSkip = plate.getIs_skip();
                                String url = plate.getUrl();

                                // openLink receives the plate's is_skip flag and url, and its
                                // boolean result decides whether it handled the tap. Only a false
                                // result opens the forum list.
                                boolean linkBoolean = ScreenUtil.openLink(context, isSkip, url);

                                if (!linkBoolean) {
                                    Intent intent = new Intent(context, ForumListActivity.class);
                                    // fid and FNAME are passed as strings, while f_default_order
                                    // is passed in the type the entity returns.
                                    intent.putExtra("fid", "" + plate.getFid());
                                    intent.putExtra("FNAME", "" + plate.getName());
                                    intent.putExtra("f_default_order", plate.getDefault_order());
                                    context.startActivity(intent);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            } else {
                // A null plate only hides the logo. The title and click listener already on a
                // recycled row are left as they were.
                plateViewHolder.plateLogo.setVisibility(View.GONE);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    /**
     * 清空数据
     */
    public void clearPlates() {
        // The list refreshes even when it was already empty.
        if (plates.size() != 0) {
            plates.clear();
        }
        notifyDataSetChanged();
    }


    public static class PlateViewHolder {
        LinearLayout autoLayout;
        SimpleDraweeView plateLogo;
        TextView plateTitle;

    }
}
