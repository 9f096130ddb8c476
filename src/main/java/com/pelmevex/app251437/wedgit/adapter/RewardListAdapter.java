package com.pelmevex.app251437.wedgit.adapter;


/**
 * 打赏列表
 */
public class RewardListAdapter {
}
