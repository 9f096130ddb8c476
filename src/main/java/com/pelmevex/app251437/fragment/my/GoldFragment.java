package com.pelmevex.app251437.fragment.my;

/**
 * "金币" page of activity/My/wallet/MyRewardDetailActivity: the rewards others gave me in gold —
 * the same paged list as BalanceFragment with reward/my-list type 2.
 */
public class GoldFragment extends BalanceFragment {

    @Override
    protected int getRewardType() {
        return TYPE_GOLD;
    }
}
