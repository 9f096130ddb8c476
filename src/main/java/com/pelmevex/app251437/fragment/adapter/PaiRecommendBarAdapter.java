/*
 * Fills a RecyclerView with one card per bar entry, showing a cover image and a nickname. setData
 * replaces the entries and refreshes all cards. Each bind loads the cover through loadCover, which
 * picks a random placeholder that also serves as the failure image. The card's holder layout gets
 * a DetailClickListener built from the context and the entry id as a string.
 */
package com.pelmevex.app251437.fragment.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.entity.pai.PaiRecommendEntity;
import com.pelmevex.app251437.fragment.pai.listener.DetailClickListener;
import com.pelmevex.app251437.util.PlaceholderDrawables;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PaiRecommendBarAdapter extends RecyclerView.Adapter {
  private Context context;

  private List<PaiRecommendEntity.DataEntity.BarEntity> barList;

  /**
   * Shared by every loadCover call to choose placeholder indexes from 0 to 6.
   */
  private Random random;

  public PaiRecommendBarAdapter(Context context) {
    this.context = context;
    barList = new ArrayList<>();

    random = new Random();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Every position uses the same card layout, so viewType is not consulted.
    View view = LayoutInflater.from(context).inflate(R.layout.item_pai_recommend_today_hot, parent, false);
    return new BarHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    BarHolder barHolder = (BarHolder) holder;
    PaiRecommendEntity.DataEntity.BarEntity barEntity = barList.get(position);

    loadCover(barHolder.coverView, barEntity.getCover());
    barHolder.nameText.setText(barEntity.getNickname());

    // A new listener is set on every bind, so a recycled card always opens the entry now bound to
    // it.
    barHolder.holderLayout.setOnClickListener(new DetailClickListener(context, barEntity.getId() + ""));
  }

  @Override
  public int getItemCount() {
    // barList is created in the constructor and never reassigned here, so this returns its size.
    return barList != null ? barList.size() : 0;
  }

  /**
   * Clears and then copies, so the adapter holds its own entries. Passing null fails at addAll.
   */
  public void setData(List<PaiRecommendEntity.DataEntity.BarEntity> list) {
    barList.clear();
    barList.addAll(list);
    notifyDataSetChanged();
  }

  /**
   * The drawable from nextInt(7) is shown both while the cover loads and if loading fails. A null
   * cover becomes the text "null" through concatenation.
   */
  private void loadCover(SimpleDraweeView simpleDraweeView, String cover) {
    GenericDraweeHierarchy hierarchy = simpleDraweeView.getHierarchy();
    Drawable drawable = PlaceholderDrawables.drawables[random.nextInt(7)];
    hierarchy.setPlaceholderImage(drawable);
    hierarchy.setFailureImage(drawable);
    simpleDraweeView.setImageURI(Uri.parse("" + cover));
  }

  /**
   * Caches the card's child views once per inflation.
   */
  class BarHolder extends RecyclerView.ViewHolder {
    SimpleDraweeView coverView;
    TextView nameText;
    ImageView likeIcon;
    RelativeLayout holderLayout;

    public BarHolder(View view) {
      super(view);
      coverView = (SimpleDraweeView) view.findViewById(R.id.simpleDraweeView);
      nameText = (TextView) view.findViewById(R.id.tv_name);
      likeIcon = (ImageView) view.findViewById(R.id.imv_like);
      holderLayout = (RelativeLayout) view.findViewById(R.id.rl_holder);
    }
  }
}
