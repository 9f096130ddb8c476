# Hand mends the scanner can't tell.
# layout -> {'root': type, 'children': {id: type or None (drop)}, 'includes': [(id, layout)], 'rootid': id}
FL = 'android.widget.FrameLayout'
LL = 'android.widget.LinearLayout'
OVERRIDES = {
    # views that appear once a ViewStub is inflated live in the stub's layout
    'activity_my_shipping_address': {'children': {'btn_add': None, 'll_empty_address': None}},
    'fragment_pai_detail_image': {'children': {'ll_transparent': None}},
    # shared by Pai24hActiveFragment (in use) and PaiActiveFragment (used by nothing, wants QfPullRefreshRecycleView)
    'fragment_pai24hactive': {'children': {'recyclerView': 'android.support.v7.widget.RecyclerView'}},
}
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
