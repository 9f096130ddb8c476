/*
 * Binds the fragment_my_received_gift layout, whose SwipeRefreshLayout root contains a
 * LinearLayout, a RelativeLayout, a RecyclerView and seven TextViews. inflate creates the tree,
 * and bind resolves each child by ID in declaration order. bind stops at the first child it cannot
 * find and throws a NullPointerException with that ID's resource name. The root is stored as both
 * root and swipeRefreshLayout, so those two fields refer to the same view. Field names differ from
 * the layout IDs; for example, recyclerView comes from rv_content and layout from rl_layout.
 */
package com.pelmevex.app251437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app251437.R;

public final class FragmentMyReceivedGiftBinding implements ViewBinding {
  @NonNull
  public final SwipeRefreshLayout root;

  @NonNull
  public final LinearLayout aloneNumLayout;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView allNum;

  @NonNull
  public final TextView aloneNum;

  @NonNull
  public final TextView cashText;

  @NonNull
  public final TextView gold;

  @NonNull
  public final TextView goldText;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView moneyText;

  /**
   * Stores the given views unchanged. bind passes only views it has already checked to be
   * non-null, so every field is set when the binding comes from bind.
   */
  public FragmentMyReceivedGiftBinding(@NonNull SwipeRefreshLayout root,
      @NonNull LinearLayout aloneNumLayout, @NonNull RelativeLayout layout,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView allNum, @NonNull TextView aloneNum, @NonNull TextView cashText,
      @NonNull TextView gold, @NonNull TextView goldText, @NonNull TextView money,
      @NonNull TextView moneyText) {
    this.root = root;
    this.aloneNumLayout = aloneNumLayout;
    this.layout = layout;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.allNum = allNum;
    this.aloneNum = aloneNum;
    this.cashText = cashText;
    this.gold = gold;
    this.goldText = goldText;
    this.money = money;
    this.moneyText = moneyText;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentMyReceivedGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyReceivedGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends only layout parameters during inflation. The view is added to parent afterwards
    // only if attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_my_received_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyReceivedGiftBinding bind(@NonNull View rootView) {
    int id;
    // The ten lookups run in a fixed order and stop at the first miss. If both tv_gold and
    // tv_money were absent, id would still be tv_gold when the block exits, and only that name
    // would be reported.
    missingId: {
      id = R.id.ll_alone_num;
      LinearLayout aloneNumLayout = ViewBindings.findChildViewById(rootView, R.id.ll_alone_num);
      if (aloneNumLayout == null) {
        break missingId;
      }

      id = R.id.rl_layout;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, R.id.rl_layout);
      if (layout == null) {
        break missingId;
      }

      // The list here is looked up under rv_content, not under the recyclerView ID used by the
      // other list layouts in this package.
      id = R.id.rv_content;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.rv_content);
      if (recyclerView == null) {
        break missingId;
      }

      // The root view itself is the swipe refresh layout
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.tv_all_num;
      TextView allNum = ViewBindings.findChildViewById(rootView, R.id.tv_all_num);
      if (allNum == null) {
        break missingId;
      }

      id = R.id.tv_alone_num;
      TextView aloneNum = ViewBindings.findChildViewById(rootView, R.id.tv_alone_num);
      if (aloneNum == null) {
        break missingId;
      }

      id = R.id.tv_cash_text;
      TextView cashText = ViewBindings.findChildViewById(rootView, R.id.tv_cash_text);
      if (cashText == null) {
        break missingId;
      }

      id = R.id.tv_gold;
      TextView gold = ViewBindings.findChildViewById(rootView, R.id.tv_gold);
      if (gold == null) {
        break missingId;
      }

      id = R.id.tv_gold_text;
      TextView goldText = ViewBindings.findChildViewById(rootView, R.id.tv_gold_text);
      if (goldText == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView money = ViewBindings.findChildViewById(rootView, R.id.tv_money);
      if (money == null) {
        break missingId;
      }

      id = R.id.tv_money_text;
      TextView moneyText = ViewBindings.findChildViewById(rootView, R.id.tv_money_text);
      if (moneyText == null) {
        break missingId;
      }

      // Reaching this point means all ten children exist. The cast throws ClassCastException if
      // the root is not a SwipeRefreshLayout.
      return new FragmentMyReceivedGiftBinding((SwipeRefreshLayout) rootView, aloneNumLayout,
          layout, recyclerView, swipeRefreshLayout, allNum, aloneNum, cashText, gold, goldText,
          money, moneyText);
    }
    // The exception names only the first missing ID; any later missing views go unreported until
    // that one is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
