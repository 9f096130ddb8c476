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
# ForumPublishActivity sets sv_root's bottom margin through FrameLayout.LayoutParams
OVERRIDES['activity_forum_publish'] = {'parents': {'sv_root': 'activity_publish'}}
# ForumAddPhotoAdapter sizes fl_content with FrameLayout.LayoutParams
OVERRIDES['item_forum_add_recyclerview'] = {'root': FL}
OVERRIDES['activity_personhome'] = {'attrs': {'divider_bottom': ['android:background="#e5e5e5"'], 'rl_title': ['android:background="#ffffff"']}}
# SettingAppFontSizeActivity checks the text sizes through their RadioGroup (check / getCheckedRadioButtonId)
_FONT = ('rb_font_standard', 'rb_font_large', 'rb_font_larger', 'rb_font_largest')
OVERRIDES['activity_setting_font_size'] = {'children': {i: 'android.widget.RadioButton' for i in _FONT}, 'parents': {i: 'rg_font_size' for i in _FONT}}
# the main screen: the tab pages (fragments) take the height the tab bar leaves
OVERRIDES['activity_maintab'] = {'attrs': {'fl_maintab': ['android:layout_weight="1"']}}
# the topic rank row: rel_item_topic is the row that takes the click
OVERRIDES['item_pai_topic_rank'] = {'parents': {i: 'rel_item_topic' for i in ('imv_rank', 'simpleDraweeView', 'tv_description', 'tv_name')}}
# the home channel panel starts hidden: HomeFragment's cross button opens it when it is not shown
OVERRIDES['fragment_home'] = {'attrs': {'rl_channel': ['android:visibility="gone"']}}
# chat detail: the "blocked" icon shows only once the user is blocked (ChatDetailActivity swaps imv_open/imv_close)
OVERRIDES['activity_chatdetail'] = {'attrs': {'imv_open': ['android:visibility="invisible"']}}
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
# the pai feed rows (PaiRecommendAdapter through base.adapter.BaseViewHolder): avatar, level tag, picture grid, first replies
_PAI_ROW = {'simpleDraweeView_head': 'com.facebook.drawee.view.SimpleDraweeView', 'user_level': 'com.pelmevex.app251437.wedgit.UserLevelLayout',
            'imageLayout': 'com.pelmevex.app251437.wedgit.YcNineImageLayout.YcNineGridView', 'll_pinglun': LL}
OVERRIDES['pai_recommend_image_content'] = {'children': _PAI_ROW}
OVERRIDES['pai_recommend_video_content'] = {'children': _PAI_ROW}
TV = 'android.widget.TextView'
# PaiListAdapter2's text row (PaiContentHolder) is a PaiTopicHolder too: it has the picture row's views
OVERRIDES['item_home_fragment_topic_content'] = {'children': dict(simpleDraweeView='com.facebook.drawee.view.SimpleDraweeView',
    sdv_head='com.facebook.drawee.view.SimpleDraweeView', tv_name=TV, ll_zan=LL, imv_zan='android.widget.ImageView',
    iv_friend='android.widget.ImageView', tv_video=TV, tv_zan_num=TV)}
# the new-topic row: rel_item_topic is the row that takes the click
OVERRIDES['item_pai_newtopic'] = {'parents': {i: 'rel_item_topic' for i in ('simpleDraweeView', 'tv_description', 'tv_name')}}
# the pai tab's today-hot bar: rl_holder is the cell that takes the click
OVERRIDES['item_pai_recommend_today_hot'] = {'parents': {i: 'rl_holder' for i in ('simpleDraweeView', 'tv_name', 'imv_like')}}
