#!/usr/bin/env python3
"""Writes the app's values, anims, raws, drawables, mipmaps (placeholders) and public.xml."""
import os, re, struct, zlib, hashlib
TOP = os.path.dirname(os.path.dirname(os.path.dirname(os.path.abspath(__file__))))

RES = TOP + '/src/main/res'
SRC = TOP + '/src/main/java'


def used(kind):
    names = set()
    for d, _, fs in os.walk(SRC):
        for f in fs:
            if f.endswith(('.java', '.kt')):
                s = open(os.path.join(d, f), encoding='utf-8', errors='replace').read()
                names |= set(re.findall(r'(?<![\w.])(?:com\.pelmevex\.app251437\.)?R\s*\.\s*' + kind + r'\s*\.\s*(\w+)', s))
    return names


def write(path, text):
    p = os.path.join(RES, path)
    os.makedirs(os.path.dirname(p), exist_ok=True)
    open(p, 'w', encoding='utf-8').write(text)


def esc(s):
    s = s.replace('&', '&amp;').replace('<', '&lt;').replace("'", "\\'")
    if s.startswith('@') or s.startswith('?'): s = '\\' + s
    return s


# ---------------------------------------------------------------- strings
STRINGS = dict(
    Did_not_download='Not downloaded', Have_downloaded='Downloaded', Logoff_notification='You have been logged out',
    Move_into_blacklist_failure='Could not add to the blacklist', Move_into_blacklist_success='Added to the blacklist',
    Password_cannot_be_empty='Password cannot be empty', Remove_the_notification='You were removed from the group',
    User_name_cannot_be_empty='User name cannot be empty', Video_footage='Record video',
    add_image_tips='You can add at most %s images', address_delete_notes='Delete this address?',
    age_message_100='Age must be under 100', age_message_16='You must be at least 16',
    app_name='Pelmevex', app_name_pinyin='pelmevex', back_again='Press back again to exit',
    back_sms='The code may take a moment. Go back?', bbs_publish='1', bugly_appid='',
    camera_author_failure='Camera permission denied', camera_open_failure='Cannot open the camera', cancel='Cancel',
    chat_file='Sent a file', chat_map='Shared a location', chat_picture='Sent a picture', chat_video='Sent a video',
    chat_voice='Sent a voice message', chatting_is_dissolution='Dissolving the group…',
    check_no_follow='Only followers can see these posts', check_no_login='Log in to see more',
    check_no_login_dynamic='Log in to see the posts', check_no_permission='You may not see these posts',
    check_time_daynamic='Only posts of the last %s are shown', check_update='Checking for updates…',
    check_verify_code='Enter the verification code', click_for_login='Tap to log in',
    connect_failuer_toast=', check the network', dating_nickname_copy='Copy', dating_nickname_save='Save',
    debug='false', dialog_follow_topic='Follow', dialog_following='Following…', dialog_has_follow_topic='Following',
    dialog_nearby_hint_hint='Hide me from people nearby?', didi_app_key='', didi_message_secret='',
    em_user_remove='Your account was removed', empty_signature_tip='No signature yet',
    empty_signature_tip1='This user has no signature yet', errcode_ali='Alipay payment failed',
    errcode_cancel='Cancelled', errcode_deny='Authorization denied', errcode_network='Network error',
    errcode_pay='Payment failed', errcode_success='Done', errcode_unknown='Unknown error', file='[File]',
    forum_cancel='Cancel', forum_change='Switch', forum_collect='Collect', forum_copy_url='Copy link',
    forum_delete='Delete', forum_image_max='Too many images', forum_manager='Manage',
    forum_message_change='Switching clears what you wrote. Go on?', forum_message_email='Invalid email',
    forum_message_image_not_null='Add at least one image', forum_message_not_null='Content cannot be empty',
    forum_message_publish_fail='Publishing failed', forum_message_publish_success='Published',
    forum_message_range_max='At most ', forum_message_range_min='At least ', forum_message_theme='Choose a category',
    forum_message_url='Invalid link', forum_publish='Publishing…', forum_publish_finish_remind='Published. Open it now?',
    forum_refresh='Refresh', forum_report='Report', forum_sort_asc='Oldest first', forum_sort_desc='Newest first',
    forum_title_hint='Title (required)', forum_title_hint_no='Title (optional)', forum_title_msg='Enter a title',
    forum_to_page='Go to page', forum_uncollect='Uncollect', forum_view_all='View all', forum_view_author='Author only',
    get_check_code='Get code', get_sms_code='Get code', input_check_code='Enter the code', guide_need_video='false', has_qq='true', has_weibo='true', has_weixin='true',
    have_agreed='Agreed', have_auto_reject='Rejected automatically', have_rejected='Rejected',
    http_request_failed='Request failed', hxadmin_image='https://example.com/static/admin.png',
    hxadmin_message='Welcome to 示例社区!', hxadmin_name='Admin', hxadmin_uid='admin', i_know='Got it',
    in_blacklist='In your blacklist', inner_version='1', input_image_code='Enter the image code',
    input_password='Enter the password', input_phone='Enter the phone number', input_username='Enter the user name',
    input_username_empty='User name is empty', is_pw='false', is_quit_the_group_chat='Leaving the group…',
    isshow_guide_btn='true', isshow_private_msg='true', loading_failed='Loading failed', location_baidu_appkey='',
    location_prefix='[Location]', location_recv='%1$s shared a location', login_account_hint='Phone or user name',
    login_account_no_phone_hint='User name', login_account_password='Log in with password',
    login_first='Please log in first', login_for_more_operation='Log in to do more',
    login_sms_account='Log in with a code', login_wx='Log in with WeChat', low_limit='No minimum', me_look='I viewed',
    me_receive='Received', me_send='Sent', meizu_app_id='', meizu_app_key='',
    mobile_num_no_full='The phone number is incomplete', most_limit='No maximum', ok='OK', online=' online',
    open_in_browser='Open in browser', package_name='com.pelmevex.app251437',
    pai_friend_alert='Complete your profile to meet friends', pai_friend_dynamic_not_loading='No posts yet',
    pai_mytopic_empty='No topics yet', pai_name='Moments', pai_topic_empty='No topics',
    pai_topic_error='Topic not found', pai_user_following='Following…', password_max='Password is too long',
    password_min='Password is too short', password_style_msg='Use 6 to 20 letters or digits',
    permission_read_phone='Allow ', permission_read_phone2=' to read the phone state',
    person_no_activity_info='No activity yet', picture='[Picture]', plat_collect_title='Followers: ',
    plate_24_hot='24h hot', plate_collapse='Collapse', plate_expand='Expand', plate_last_reply='Last reply',
    plate_latest_publish='Latest', popularity_list='Popularity', post_string='PELMEVEX',
    publish_finish_remind_draft='Saved to drafts. Leave?', publish_select='Choose topics',
    publish_single_select='Choose a topic', put_in_blacklist='Add to blacklist', qiniu_bucket='', qq_web='false',
    qq_web_url='https://example.com/login/qq', read_sdcard_failure='Cannot read the storage',
    register_success='Registered', registering='Registering…', remind_install_wechat='Please install WeChat',
    replace_chat_error='[Unsupported message]', report_success_tip='Report sent', save='Save', sayhi='Say hi',
    send_fail='Sending failed', send_recall='You recalled a message', set_dating_nickname='Set a nickname', share_default_content='Shared from Pelmevex',
    share_qq='QQ', share_qq_zone='QZone', share_sina_weibo='Weibo', share_wechat='WeChat',
    share_wechat_monent='Moments', site_domain='example.com', support_sso_qq='false', support_sso_weibo='false',
    support_sso_weixin='false', sure='Sure', temporary_does_not='Not supported yet', term_of_service='Terms of service',
    text_apply_reason='Reason: ', text_bak_name='Note: ', theme='default', tiaokuan='https://example.com/terms',
    today_hot_name='Today hot', token_conflict='Your account logged in on another device',
    token_notification='Your login has expired', total_rank='All time', umeng_app_key='', umeng_message_secret='',
    upload_img_url='https://example.com/upload', user_sign_empty='No signature', versionCode='1', versionName='1.0',
    video='[Video]', video_comment_hint='Say something…', voice='[Voice]', voice_call='[Voice call]',
    warn_name='Enter a valid name', warn_password='Enter a valid password', warn_regist_select_gender='Choose your gender',
    wechat_package_name='com.tencent.mm', week_rank='This week', weibo_web='false',
    weibo_web_url='https://example.com/login/weibo', weixin_web='false', weixin_web_url='https://example.com/login/weixin',
    who_look='Who viewed me', wx_account='WeChat', xiaomi_app_id='', xiaomi_app_key='')

# ---------------------------------------------------------------- colors
COLORS = dict(
    black='#000000', blue100='#1E88E5', blue50='#90CAF9', color_1='#F48FB1', color_2='#CE93D8', color_3='#9FA8DA',
    color_4='#81D4FA', color_5='#80CBC4', color_6='#C5E1A5', color_7='#FFE082', color_8='#FFAB91',
    color_account_dialog_confirm='#FF7A40', color_account_dialog_content='#666666', color_bottom_font='#FF7A40',
    color_bottom_font_unpress='#999999', color_bottom_tint='#FF7A40', color_default_divder='#E4E4E4',
    color_divider_selected='#FF7A40', color_divider_unselected='#E4E4E4', color_female_selected='#FF6699',
    color_gender_unselected='#CCCCCC', color_male_selected='#4CA2FF', color_main='#FF7A40',
    color_pai_topic_newtopic='#FF7A40', color_pai_zan_tint='#FF5C36', color_top='#FFFFFF',
    color_top_icon_tint='#333333', color_top_title='#333333', color_traneeeeee='#00EEEEEE', color_two_tab='#FF7A40',
    color_vice='#999999', color_ddddddd='#DDDDDD', color_cf3a3f_40='#66CF3A3F', home_title_text_color='#333333',
    holo_blue_bright='#00DDFF', holo_green_light='#99CC00', holo_orange_light='#FFBB33', holo_red_light='#FF4444',
    label_unselected='#666666', orange_ff7a40='#FF7A40', qf_skin_color_main='#FF7A40', red_error='#E53935',
    grey_image_default_bg='#EEEEEE', transparent='#00000000', white='#FFFFFF', white50='#80FFFFFF', white_ffffff='#FFFFFF')


def color_of(name):
    if name in COLORS: return COLORS[name]
    m = re.search(r'_([0-9a-fA-F]{6})$', name)
    if m: return '#' + m.group(1).upper()
    print('WARN no colour set for', name, '- using grey')
    return '#CCCCCC'


DIMENS = dict(app_margins='12dp', fab_scroll_threshold='4dp', image_thumbnail_size='100dp',
              image_thumbnail_spacing='2dp', list_video_long_width='240dp', list_video_small_width='160dp',
              template_content_margin_top='8dp')
BOOLS = dict(hide_message_list_today_hot='false', is_bottom_icon_tint='true', is_maintab_status_dark_mode='false',
             open_gdt='false')
INTEGERS = dict(cloud_content_open='0', default_font_size='0')
ARRAYS = {
    'api': ('string', ['https://api.example.com/', 'https://test.example.com/']),
    'car': ('string', ['No car', 'Has a car', 'Secret']),
    'education': ('string', ['High school', 'College', 'Bachelor', 'Master', 'Doctor']),
    'feeling': ('string', ['Single', 'Divorced', 'Widowed']),
    'gender': ('string', ['Male', 'Female']),
    'guide_imgs': ('string', ['guide_1', 'guide_2', 'guide_3']),
    'hope': ('string', ['Within a year', 'Within two years', 'When it fits']),
    'house': ('string', ['Own a home', 'Renting', 'With family']),
    'income': ('string', ['Under 3000', '3000-5000', '5000-10000', 'Over 10000']),
    'map': ('string', ['Baidu Maps', 'Gaode Maps', 'Cancel']),
    'profession': ('string', ['Student', 'Office worker', 'Engineer', 'Teacher', 'Doctor', 'Self-employed', 'Other']),
    'share': ('string', ['@string/share_wechat', '@string/share_wechat_monent', '@string/share_qq',
                         '@string/share_qq_zone', '@string/share_sina_weibo', '@string/open_in_browser']),
    'stature': ('string', [f'{h}cm' for h in range(150, 195, 5)]),
    'tab_arrays': ('integer', ['1', '2', '3', '4', '5']),
    'tab_publish_button_arrays': ('integer', ['0', '0', '0', '0', '0']),
    'weight': ('string', [f'{w}kg' for w in range(40, 105, 5)]),
}

STYLES = '''    <style name="AppTheme" parent="Theme.AppCompat.Light.NoActionBar">
        <item name="colorPrimary">@color/color_top</item>
        <item name="colorPrimaryDark">@color/color_top_title</item>
        <item name="colorAccent">@color/color_main</item>
    </style>
    <style name="DialogTheme" parent="Theme.AppCompat.Light.Dialog">
        <item name="windowNoTitle">true</item>
        <item name="android:windowNoTitle">true</item>
        <item name="android:windowBackground">@color/transparent</item>
    </style>
    <style name="quick_option_dialog" parent="DialogTheme" />
    <style name="AnimBottom">
        <item name="android:windowEnterAnimation">@anim/slide_in_bottom</item>
        <item name="android:windowExitAnimation">@anim/dialog_exit_anim</item>
    </style>
    <style name="DialogAnimation">
        <item name="android:windowEnterAnimation">@android:anim/fade_in</item>
        <item name="android:windowExitAnimation">@android:anim/fade_out</item>
    </style>
    <style name="RedPacketDialogTheme" parent="DialogAnimation" />
    <style name="new_gift_dialog_anim" parent="AnimBottom" />
    <style name="dir_popupwindow_anim" parent="AnimBottom" />
    <style name="popup_window_fade" parent="DialogAnimation" />
'''

ANIMS = {
    'slide_in_bottom': '<translate xmlns:android="http://schemas.android.com/apk/res/android" android:duration="250" android:fromYDelta="100%p" android:toYDelta="0" />\n',
    'slide_out_top': '<translate xmlns:android="http://schemas.android.com/apk/res/android" android:duration="250" android:fromYDelta="0" android:toYDelta="-100%p" />\n',
    'dialog_exit_anim': '<translate xmlns:android="http://schemas.android.com/apk/res/android" android:duration="250" android:fromYDelta="0" android:toYDelta="100%p" />\n',
    'scale_in_temp_video': '<scale xmlns:android="http://schemas.android.com/apk/res/android" android:duration="300" android:fromXScale="0.5" android:toXScale="1" android:fromYScale="0.5" android:toYScale="1" android:pivotX="50%" android:pivotY="50%" />\n',
}
ANIMATOR = '''<set xmlns:android="http://schemas.android.com/apk/res/android" android:ordering="together">
    <objectAnimator android:duration="300" android:propertyName="scaleX" android:valueFrom="1" android:valueTo="1.3" android:repeatCount="1" android:repeatMode="reverse" />
    <objectAnimator android:duration="300" android:propertyName="scaleY" android:valueFrom="1" android:valueTo="1.3" android:repeatCount="1" android:repeatMode="reverse" />
</set>
'''

ATTRS = '''    <declare-styleable name="NineGridImageView">
        <attr name="imgGap" format="dimension" />
    </declare-styleable>
    <declare-styleable name="VariableStateButton">
        <attr name="vsb_cornerRadius" format="dimension" />
        <attr name="vsb_fillColor" format="color" />
        <attr name="vsb_pressedAlpha" format="float" />
        <attr name="vsb_disabledAlpha" format="float" />
    </declare-styleable>
'''

# numeric ids the code writes -> mipmap names (0x7f0c....); the raw beep is 2131558400 (0x7f0d0000)
FIXED = {2131492864: 'icon_record_video', 2131493124: 'icon_add_photo', 2131493127: 'icon_add_pic',
         2131493231: 'ic_launcher', 2131493273: 'icon_topic_collapse', 2131493282: 'icon_default_avatar_female',
         2131493283: 'icon_default_avatar_male', 2131493294: 'icon_topic_expand', 2131493520: 'icon_share_browser',
         2131493521: 'icon_share_qq', 2131493522: 'icon_share_qzone', 2131493523: 'icon_share_weibo',
         2131493524: 'icon_share_wechat', 2131493525: 'icon_share_moments', 2131493549: 'icon_publish_pai_add',
         2131493552: 'icon_tip_arrow_up', 2131493554: 'icon_tip_arrow_down', 2131493594: 'icon_default_avatar'}

# ---------------------------------------------------------------- art
PALETTE = ['#E57373', '#F06292', '#BA68C8', '#7986CB', '#4FC3F7', '#4DB6AC', '#AED581', '#FFD54F',
           '#A1887F', '#90A4AE', '#64B5F6']
ON = '#FF7A40'
OFF = '#BBBBBB'


def art_colour(name):
    n = name.lower()
    if re.search(r'(_select(ed)?|_press(ed)?|_on|_checked|_choose|_enable|_has_speed|_zan|_followed|has_collected|littleheart_on)$', n) \
            or re.search(r'(_selected|_select|_on)_', n):
        return ON
    if re.search(r'(_unselect(ed)?|_unpress|_off|_normal|_nor|_unchoose|_no|noselected|_unzan|no_speed|_unchecked)$', n) \
            or n.startswith(('ic_unzan',)):
        return OFF
    return PALETTE[int(hashlib.md5(name.encode()).hexdigest(), 16) % len(PALETTE)]


def png(rgb, size=16):
    r, g, b = int(rgb[1:3], 16), int(rgb[3:5], 16), int(rgb[5:7], 16)
    raw = b''.join(b'\0' + bytes([r, g, b]) * size for _ in range(size))

    def chunk(t, d):
        return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    return b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', size, size, 8, 2, 0, 0, 0)) + \
        chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b'')


def shape(fill=None, stroke=None, radius='4dp', size=None):
    s = '<shape xmlns:android="http://schemas.android.com/apk/res/android" android:shape="rectangle">\n'
    if fill: s += f'    <solid android:color="{fill}" />\n'
    if stroke: s += f'    <stroke android:width="1dp" android:color="{stroke}" />\n'
    if radius: s += f'    <corners android:radius="{radius}" />\n'
    if size: s += f'    <size android:width="{size}" android:height="{size}" />\n'
    return s + '</shape>\n'


def selector(items):
    s = '<selector xmlns:android="http://schemas.android.com/apk/res/android">\n'
    for state, d in items:
        s += f'    <item {state + " " if state else ""}android:drawable="{d}" />\n'
    return s + '</selector>\n'


PNG_DRAWABLES = {'btn_dialog_delete': '#999999', 'guanzhu_icon_no': OFF, 'ic_bg_radar': '#4FC3F7',
                 'shua_shai_black_card': '#333333', 'tab_user_xiao': '#FF8A65', 'video_download_btn_nor': '#64B5F6'}
XML_DRAWABLES = {
    'bg_chat_button_grey': shape('@color/color_cccccc', radius='4dp'),
    'bg_pai_detail_coner': shape('@color/color_cccccc', radius='4dp'),
    'shape_can_send_btn': shape('@color/color_main', radius='4dp'),
    'bg_radius_border': shape('@color/white', '@color/color_e4e4e4', '6dp'),
    'corner_3_c3c3c3': shape('@color/color_c3c3c3', radius='3dp'),
    'corner_d33c3c_hollow': shape(None, '@color/color_d33c3c', '3dp'),
    'corner_ddd_hollow': shape(None, '@color/color_DDDDDD', '4dp'),
    'corner_ffb627_hollow': shape(None, '@color/color_ffb627', '3dp'),
    'corner_orange_hollow': shape(None, '@color/color_main', '4dp'),
    'corner_gray': shape('@color/color_cccccc', radius='4dp'),
    'corner_orange': shape('@color/color_main', radius='4dp'),
    'corner_gray_25': shape('@color/color_cccccc', radius='25dp'),
    'corner_green_25': shape('@color/color_50d165', radius='25dp'),
    'corner_wallet_gray': shape('@color/color_cccccc', radius='4dp'),
    'corner_wallet_orange': shape('@color/color_ff6633', radius='4dp'),
    'corner_info_flow_tag': shape(None, '@color/color_main', '2dp'),
    'corner_half_left_orange': '<shape xmlns:android="http://schemas.android.com/apk/res/android">\n    <solid android:color="@color/color_main" />\n    <corners android:topLeftRadius="4dp" android:bottomLeftRadius="4dp" />\n</shape>\n',
    'corner_half_left_white': '<shape xmlns:android="http://schemas.android.com/apk/res/android">\n    <solid android:color="@color/white" />\n    <stroke android:width="1dp" android:color="@color/color_main" />\n    <corners android:topLeftRadius="4dp" android:bottomLeftRadius="4dp" />\n</shape>\n',
    'corner_half_right_orange': '<shape xmlns:android="http://schemas.android.com/apk/res/android">\n    <solid android:color="@color/color_main" />\n    <corners android:topRightRadius="4dp" android:bottomRightRadius="4dp" />\n</shape>\n',
    'corner_half_right_white': '<shape xmlns:android="http://schemas.android.com/apk/res/android">\n    <solid android:color="@color/white" />\n    <stroke android:width="1dp" android:color="@color/color_main" />\n    <corners android:topRightRadius="4dp" android:bottomRightRadius="4dp" />\n</shape>\n',
    'edit_num_bg': shape('@color/white', '@color/color_cccccc', '2dp'),
    'label_selected_15bfff': shape(None, '@color/color_15bfff', '12dp'),
    'label_selected_50d165': shape(None, '@color/color_50d165', '12dp'),
    'label_selected_ff961b': shape(None, '@color/color_ff961b', '12dp'),
    'label_selected_fffa9a9': shape(None, '@color/color_ffa9a9', '12dp'),
    'label_selected_themecolor': shape(None, '@color/color_main', '12dp'),
    'label_unselected': shape(None, '@color/color_cccccc', '12dp'),
    'single_select_selected': shape('@color/color_f5f5f5', '@color/color_main', '4dp'),
    'single_select_unselected': shape('@color/color_f5f5f5', '@color/color_e4e4e4', '4dp'),
    'nearby_cornor_background_inner_pressed': shape('@color/color_e4e4e4', radius='4dp'),
    'selector_bg_grey': selector([('android:state_pressed="true"', '@color/color_e4e4e4'), ('', '@color/white')]),
    'selector_bg_follow': selector([('android:state_pressed="true"', '@color/color_ff6633'), ('', '@color/color_main')]),
    'selector_btn_chat': selector([('android:state_pressed="true"', '@color/color_999999'), ('', '@color/color_4ca2ff')]),
    'selector_btn_del': selector([('android:state_pressed="true"', '@mipmap/del_on'), ('', '@mipmap/delete_line')]),
    'selector_plat_collect': selector([('android:state_pressed="true"', '@color/color_e4e4e4'),
                                       ('android:state_selected="true"', '@drawable/corner_gray'),
                                       ('', '@drawable/corner_orange_hollow')]),
    'voice_from_icon': '<animation-list xmlns:android="http://schemas.android.com/apk/res/android" android:oneshot="false">\n    <item android:drawable="@mipmap/icon_voice_chatfrom_playing_03" android:duration="300" />\n    <item android:drawable="@color/color_e4e4e4" android:duration="300" />\n</animation-list>\n',
    'voice_to_icon': '<animation-list xmlns:android="http://schemas.android.com/apk/res/android" android:oneshot="false">\n    <item android:drawable="@mipmap/icon_voice_chatto_playing_03" android:duration="300" />\n    <item android:drawable="@color/color_e4e4e4" android:duration="300" />\n</animation-list>\n',
}
# shape drawables used as images (setImageResource) need a size
for k in ('selector_bg_follow', 'selector_btn_chat'):
    pass
EXTRA_COLORS = ['color_cccccc', 'color_e4e4e4', 'color_d33c3c', 'color_DDDDDD', 'color_ffb627', 'color_50d165',
                'color_ff6633', 'color_15bfff', 'color_ff961b', 'color_ffa9a9', 'color_f5f5f5', 'color_999999',
                'color_4ca2ff', 'color_c3c3c3']


def mp4_placeholder():
    def box(t, d): return struct.pack('>I', 8 + len(d)) + t + d
    ftyp = box(b'ftyp', b'isom' + struct.pack('>I', 512) + b'isomiso2mp41')
    mvhd = box(b'mvhd', b'\0\0\0\0' + struct.pack('>IIII', 0, 0, 1000, 0) + struct.pack('>IH', 0x00010000, 0x0100)
               + b'\0' * 10 + struct.pack('>9I', 0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000) + b'\0' * 24
               + struct.pack('>I', 2))
    return ftyp + box(b'moov', mvhd)


def wav_placeholder():
    n = 800  # 0.1 s, 8 kHz, 8 bit mono silence
    return b'RIFF' + struct.pack('<I', 36 + n) + b'WAVEfmt ' + struct.pack('<IHHIIHH', 16, 1, 1, 8000, 8000, 1, 8) + \
        b'data' + struct.pack('<I', n) + b'\x80' * n


def main():
    # strings
    need = used('string')
    for k in sorted(need - set(STRINGS)):
        print('WARN no text set for string', k, '- using its name')
        STRINGS[k] = k.replace('_', ' ').strip().capitalize()
    out = '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n'
    for k in sorted(STRINGS):
        if k in need or k == 'app_name':
            fmt = ' formatted="false"' if '%' in STRINGS[k] and '%s' not in STRINGS[k] and '%1$s' not in STRINGS[k] else ''
            out += f'    <string name="{k}"{fmt}>{esc(STRINGS[k])}</string>\n'
    write('values/strings.xml', out + '</resources>\n')
    # colors
    names = used('color') | set(EXTRA_COLORS)
    out = '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n'
    for k in sorted(names): out += f'    <color name="{k}">{color_of(k)}</color>\n'
    write('values/colors.xml', out + '</resources>\n')
    for kind, table, dflt in (('dimen', DIMENS, '8dp'), ('bool', BOOLS, 'false'), ('integer', INTEGERS, '0'),
                              ('array', ARRAYS, ('string', ['Item'])), ('anim', ANIMS, ANIMS['slide_in_bottom'])):
        for k in sorted(used(kind) - set(table)):
            print('WARN no value set for', kind, k, '- using a default')
            table[k] = dflt
    global STYLES
    for k in sorted(used('style') - set(re.findall(r'style name="(\w+)"', STYLES))):
        print('WARN no style set for', k, '- using an empty one')
        STYLES += f'    <style name="{k}" />\n'
    out = '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n'
    out += ''.join(f'    <dimen name="{k}">{v}</dimen>\n' for k, v in sorted(DIMENS.items()))
    out += ''.join(f'    <bool name="{k}">{v}</bool>\n' for k, v in sorted(BOOLS.items()))
    out += ''.join(f'    <integer name="{k}">{v}</integer>\n' for k, v in sorted(INTEGERS.items()))
    for k, (t, items) in sorted(ARRAYS.items()):
        tag = 'string-array' if t == 'string' else 'integer-array'
        out += f'    <{tag} name="{k}">\n' + ''.join(f'        <item>{esc(i) if not i.startswith("@") else i}</item>\n' for i in items) + f'    </{tag}>\n'
    write('values/values.xml', out + '</resources>\n')
    write('values/styles.xml', '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + STYLES + '</resources>\n')
    write('values/attrs.xml', '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + ATTRS + '</resources>\n')
    for k, v in ANIMS.items(): write(f'anim/{k}.xml', '<?xml version="1.0" encoding="utf-8"?>\n' + v)
    write('animator/btn_like_click.xml', '<?xml version="1.0" encoding="utf-8"?>\n' + ANIMATOR)
    os.makedirs(os.path.join(RES, 'raw'), exist_ok=True)
    open(os.path.join(RES, 'raw/beep.mp4'), 'wb').write(mp4_placeholder())
    open(os.path.join(RES, 'raw/gold.wav'), 'wb').write(wav_placeholder())
    # drawables
    dr = used('drawable')
    for k in sorted(dr - set(PNG_DRAWABLES) - set(XML_DRAWABLES)):
        print('WARN no drawable set for', k, '- using a PNG placeholder')
        PNG_DRAWABLES[k] = art_colour(k)
    os.makedirs(os.path.join(RES, 'drawable'), exist_ok=True)
    for k, c in PNG_DRAWABLES.items(): open(os.path.join(RES, f'drawable/{k}.png'), 'wb').write(png(c))
    for k, v in XML_DRAWABLES.items(): write(f'drawable/{k}.xml', '<?xml version="1.0" encoding="utf-8"?>\n' + v)
    # mipmaps: code uses, fixed ids, guide images
    mm = used('mipmap') | set(FIXED.values()) | set(ARRAYS['guide_imgs'][1]) | {'del_on', 'delete_line'}
    d = os.path.join(RES, 'mipmap-xhdpi')
    os.makedirs(d, exist_ok=True)
    for f in os.listdir(d): os.remove(os.path.join(d, f))
    for k in sorted(mm):
        # a plain name whose selected/pressed/on twin exists is its unselected state
        off = any(k + suf in mm for suf in ('_select', '_selected', '_press', '_pressed', '_on', '_enable'))
        open(os.path.join(d, k + '.png'), 'wb').write(png(OFF if off and art_colour(k) != ON else art_colour(k)))
    # public.xml
    out = '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n'
    for num, name in sorted(FIXED.items()):
        out += f'    <public type="mipmap" name="{name}" id="0x{num:08x}" />\n'
    out += f'    <public type="raw" name="beep" id="0x{2131558400:08x}" />\n'
    write('values/public.xml', out + '</resources>\n')
    print('strings', len(need), 'colors', len(names), 'drawables', len(dr), 'mipmaps', len(mm))


if __name__ == '__main__':
    main()
