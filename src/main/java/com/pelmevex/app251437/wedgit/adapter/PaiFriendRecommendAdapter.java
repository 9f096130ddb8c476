package com.pelmevex.app251437.wedgit.adapter;


/**
 * 推荐好友列表
 */
public class PaiFriendRecommendAdapter {
}
