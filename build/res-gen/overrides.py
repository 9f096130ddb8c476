# Hand mends the scanner can't tell.
# layout -> {'root': type, 'children': {id: type or None (drop)}, 'includes': [(id, layout)], 'rootid': id}
FL = 'android.widget.FrameLayout'
LL = 'android.widget.LinearLayout'
OVERRIDES = {
    # views that appear once a ViewStub is inflated live in the stub's layout
    'activity_my_shipping_address': {'children': {'btn_add': None, 'll_empty_address': None}},
    'fragment_pai_detail_image': {'children': {'ll_transparent': None}},
    # the pai tab: toolbar, then pull-to-refresh over the scrollable header (a FrameLayout child) and the pages
    'fragment_pai': {'parents': dict(**{i: 'paifragment_tool_bar' for i in ('sdv_icon_pai', 'tv_pai', 'imv_pai', 'rl_upload')},
        tv_upload_size='rl_upload', sl_root='swipe_refresh_layout', ll_header_container='sl_root', view_pager='sl_root',
        **{i: 'll_header_container' for i in ('rl_ad', 'll_block', 'div_block', 'll_recommend_topic', 'div_recommend',
                                              'll_recommend_hot', 'tab_div', 'tab_layout', 'div_tab')},
        cycle_view_pager='rl_ad', indicator='rl_ad', imv_red_point='rl_block_friend', rv_topic='ll_recommend_topic',
        rl_recommend_topic_top='ll_recommend_topic', rv_hot='ll_recommend_hot', rl_day_hot_top='ll_recommend_hot',
        **{i: 'll_block' for i in ('rl_block_nearby', 'rl_block_talent', 'rl_block_friend', 'rl_block_topic', 'rl_block_meet')})},
    # shared by Pai24hActiveFragment (in use) and PaiActiveFragment (used by nothing, wants QfPullRefreshRecycleView)
    'fragment_pai24hactive': {'children': {'recyclerView': 'android.support.v7.widget.RecyclerView'}},
}
# 'attrs': {id: [extra attributes]} e.g. a background the code fades with getBackground().setAlpha
OVERRIDES['activity_personhome'] = {'attrs': {'divider_bottom': ['android:background="#e5e5e5"'], 'rl_title': ['android:background="#ffffff"']}}
# layouts that no R.layout names in code but that layouts (ViewStubs, includes) use
EXTRA_LAYOUTS = {
    'stub_empty': dict(root=FL, rootid=None, children=[]),
    'layout_tips': dict(root='android.widget.RelativeLayout', rootid=None, children=[]),
    'stub_empty_address': dict(root=LL, rootid='ll_empty_address', children=[('btn_add', 'android.widget.Button')]),
    'stub_pai_detail_transparent': dict(root=FL, rootid='ll_transparent', children=[]),
    'stub_pai_detail_video_interceptor': dict(root=FL, rootid=None, children=[]),
}
# ViewStub id -> layout it inflates
STUBS = {'vs_empty_address': 'stub_empty_address', 'vb_transparent': 'stub_pai_detail_transparent',
         'stub_interceptor': 'stub_pai_detail_video_interceptor', 'stub_like_hint': 'stub_pai_detail_video_like_hint',
         'stub_scroll_hint': 'stub_pai_detail_video_scroll_hint'}
