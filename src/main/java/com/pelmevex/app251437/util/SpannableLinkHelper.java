/*
 * Converts post, reply and comment text into SpannableStringBuilder objects. In them, topic tags
 * "#...#", emoji codes "[s:n]", mention tags "[qf_at=uid]name[/qf_at]", phone numbers, web
 * addresses and app-scheme links become images, coloured text or click targets. Each linkify
 * method runs one of the static alternation patterns with find() and passes every match to the
 * set*Span helpers; each helper reads one capture group and does nothing when that group is null,
 * so the group numbers passed must fit the chosen pattern. Mention tags are collected during the
 * loop and rewritten to "@name " afterwards by applyAtSpans, because the rewrite changes the text
 * length. Taps are routed by SpanTouchListener, which most methods install on the view once a
 * match exists; most click handlers skip one click and clear the view's tag when that tag is
 * non-null.
 */
package com.pelmevex.app251437.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.My.PersonHomeActivity;
import com.pelmevex.app251437.activity.Pai.PaiTagActivity;
import com.pelmevex.app251437.api2.AppConfig;
import com.pelmevex.app251437.emoji.entity.EmojiItem;
import com.pelmevex.app251437.ui.emoji.EmojiSpan;
import com.pelmevex.app251437.entity.PublishMatchTopicEntity;
import com.pelmevex.app251437.entity.at.ATEntity;
import com.pelmevex.app251437.entity.pai.TopicEntity;
import com.pelmevex.app251437.wedgit.AtMentionObject;
import com.pelmevex.app251437.wedgit.dialog.PhoneIdentifyDialog;
import com.qianfan.DisplayRules;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpannableLinkHelper{
    /**
     * Must stay above the combined expressions that concatenate it, since static fields are
     * initialized in declaration order; it holds the platform web-address pattern as source text
     * so it can be embedded as the last alternative.
     */
    private static final String webUrlRegex= Patterns.WEB_URL.toString();
    /**
     * App deep links: the app's scheme name, "://", a letter, then any run of non-whitespace, so a
     * link ends at the first space or line break.
     */
    private static final String schemeUrlRegex= AppConfig.appNamePinyin+"://[a-zA-Z][^\\s]*";
    /**
     * Plain suffixes for endsWithTld; no leading dot is required, so the test looks only at the
     * last characters of a match.
     */
    private static final String[] TOP_LEVEL_DOMAINS = new String[]{ "com", "cn", "org", "net", "edu", "gov", "mil", "biz", "info", "name", "museum", "us", "uk" };

    /**
     * Alternatives in priority order: group 1 a topic "#...#" with no inner '#', group 2 an emoji
     * code such as "[s:12]", groups 3 and 4 both spanning a whole phone number (11 digits, 7–8
     * digits, or dashed forms such as "0571-8888888"), then the web address. Because the topic
     * alternative is tried first, digits between two '#' are claimed by the topic and never become
     * a phone link.
     */
    private static final String topicPhoneUrlRegex= "(#[^#]+#)|(\\[s:[0-9]+\\])|(((\\d{11})|(\\d{7,8})|((\\d{4}|\\d{3})-(\\d{3,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1}))|((\\d{4}|\\d{3})-(\\d{3,8}))|((\\d{3,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1}))))|("+webUrlRegex+")";
    /**
     * Same as the topic pattern with the mention tag inserted as group 3, which pushes the phone
     * number to groups 4 and 5; the lazy ".*?" stops at the first closing tag, so two mentions on
     * one line stay separate.
     */
    private static final String topicAtPhoneUrlRegex= "(#[^#]+#)|(\\[s:[0-9]+\\])|(\\[qf_at=[0-9]+\\].*?\\[\\/qf_at\\])|(((\\d{11})|(\\d{7,8})|((\\d{4}|\\d{3})-(\\d{3,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1}))|((\\d{4}|\\d{3})-(\\d{3,8}))|((\\d{3,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1}))))|("+webUrlRegex+")";

    /**
     * No topic alternative: group 1 emoji code, group 2 mention tag, groups 3 and 4 the phone
     * number, then the web address.
     */
    private static final String atPhoneUrlRegex= "(\\[s:[0-9]+\\])|(\\[qf_at=[0-9]+\\].*?\\[\\/qf_at\\])|(((\\d{11})|(\\d{7,8})|((\\d{4}|\\d{3})-(\\d{3,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1}))|((\\d{4}|\\d{3})-(\\d{3,8}))|((\\d{3,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1}))))|("+webUrlRegex+")";
    /**
     * Group 1 is an app-scheme link and groups 2 and 3 the phone number, followed by the web
     * address; they are tried in that order at each position.
     */
    private static final String schemeAtPhoneUrlRegex= "("+schemeUrlRegex+")|(((\\d{11})|(\\d{7,8})|((\\d{4}|\\d{3})-(\\d{3,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1}))|((\\d{4}|\\d{3})-(\\d{3,8}))|((\\d{3,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1}))))|("+webUrlRegex+")";

    private static final Pattern topicPhoneUrlPattern = Pattern.compile(topicPhoneUrlRegex);
    private static final Pattern topicAtPhoneUrlPattern = Pattern.compile(topicAtPhoneUrlRegex);
    /**
     * Groups 1 and 2 are greedy, so each runs to the last "回复~`~" or ":~`~" marker still ahead of
     * the scan position and captures the name before it. Groups 3 to 5 are topic, emoji and
     * mention as in the other patterns, and setReplyText relies on these numbers.
     */
    private static final Pattern replyPattern = Pattern.compile("(.*回复~`~)|(.*:~`~)|(#[^#]+#)|(\\[s:[0-9]+\\])|(\\[qf_at=[0-9]+\\].*?\\[\\/qf_at\\])");
    private static final Pattern atPhoneUrlPattern = Pattern.compile(atPhoneUrlRegex);
    /**
     * Group 1 topic, group 2 emoji code; used where only those two kinds are styled.
     */
    private static final Pattern topicOrEmojiPattern = Pattern.compile("(#[^#]+#)|(\\[s:[0-9]+\\])");
    private static final Pattern topicPattern = Pattern.compile("#[^#]+#");
    private static final Pattern schemeAtPhoneUrlPattern = Pattern.compile(schemeAtPhoneUrlRegex);
    /**
     * Holds only the dialog opened by the most recent phone-number tap; each tap replaces it.
     */
    private static PhoneIdentifyDialog currentDialog;
    /**
     * Compiled on first use by extractAtUserNames or extractAtUsers and then shared by both.
     */
    private static Pattern qfAtPattern = null;

    /**
     * Clickable topics, no topic list and no emoji-image flag, so a tapped topic always opens the
     * tag screen by name and never by id.
     */
    public static SpannableStringBuilder linkifyText(final Context context, final TextView textView, String raw){
        return linkifyTopicText(context,true,textView,raw,null);
    }

    /**
     * Passes attach flag 0, so the text is copied with a trailing space rather than built through
     * EmojiTextBuilder.
     */
    public static SpannableStringBuilder linkifyTopicText(final Context context, final boolean isClickable, final TextView textView, String raw, final List<TopicEntity.DataEntity> topics){
        return linkifyAll(context, isClickable, textView, raw, topics, 0, 0);
    }

    /**
     * Arguments are forwarded by position, not by name. This method's isHighLight lands in the
     * slot that makes topics clickable, and its isClickable lands in the slot that makes mentions
     * clickable; mentions are always at least coloured blue.
     */
    public static SpannableStringBuilder linkifyReplyText(final Context context, final TextView textView, String replyToUserName, String raw, boolean isHighLight, final List<TopicEntity.DataEntity> topics, int attachFlag, int avatarSize, boolean isClickable){
        return linkifyAtReplyText(context, isHighLight, textView, replyToUserName, raw, topics, attachFlag, avatarSize, isClickable);
    }

    /**
     * When attachFlag is 1, the builder comes from EmojiTextBuilder.build with avatarSize and the
     * touch listener is always set; otherwise it is raw plus one space.
     */
    public static SpannableStringBuilder linkifyAll(final Context context, final boolean isClickable, final TextView textView, String raw, final List<TopicEntity.DataEntity> topics, int attachFlag, int avatarSize){
        SpannableStringBuilder spannableStr;
        if(attachFlag==1){
            spannableStr =EmojiTextBuilder.build(raw, avatarSize);
            textView.setOnTouchListener(new SpanTouchListener());
        }else{
            spannableStr =new SpannableStringBuilder(raw+" ");
        }
        // The first find() only checks whether any match exists so the listener can be set.
        // reset() rewinds the matcher; without it the loop below would start after the first match
        // and leave that match unstyled.
        final Matcher matcher = topicPhoneUrlPattern.matcher(spannableStr);
        if(matcher.find()) {
            textView.setOnTouchListener(new SpanTouchListener());
            matcher.reset();
        }
        // setSpan does not change the text, so every start offset from the matcher stays valid for
        // the whole loop.
        while(matcher.find()){
            setTopicSpan(context, spannableStr, matcher, 1, isClickable, topics);
            setEmojiSpan(context, spannableStr, matcher, 2, (int)textView.getTextSize());
            setPhoneSpan(context, spannableStr, matcher, 3);
            setWebUrlSpan(context, spannableStr, matcher);
        }
        return spannableStr;
    }

    /**
     * The second parameter controls topics (click span or colour only). The last parameter decides
     * whether mentions are clickable, with highlighting forced on.
     */
    private static SpannableStringBuilder linkifyAtReplyText(final Context context, final boolean isClickable, final TextView textView, String replyToUserName, String raw, final List<TopicEntity.DataEntity> topics, int attachFlag, int avatarSize, boolean isHighLight){
        SpannableStringBuilder spannableStr;
        if(attachFlag==1){
            spannableStr =EmojiTextBuilder.build(raw, avatarSize);
            textView.setOnTouchListener(new SpanTouchListener());
        }else{
            spannableStr =new SpannableStringBuilder(raw+" ");
        }
        final Matcher matcher = topicAtPhoneUrlPattern.matcher(spannableStr);
        if(matcher.find()) {
            textView.setOnTouchListener(new SpanTouchListener());
            matcher.reset();
        }
        // Mentions are only recorded here; rewriting them inside the loop would change the text
        // under the matcher and break later offsets.
        List<ATEntity> atList=new ArrayList<ATEntity>();
        while(matcher.find()){
            setTopicSpan(context, spannableStr, matcher, 1, isClickable,topics);
            setEmojiSpan(context, spannableStr, matcher, 2, (int) textView.getTextSize());
            // Group 3 is the mention tag in this pattern; the entity keeps the tag's start and
            // full text for applyAtSpans.
            ATEntity atEntity=parseAtEntity(matcher, 3);
            if(atEntity!=null){
                atList.add(atEntity);
            }
            setPhoneSpan(context, spannableStr, matcher, 4);
            setWebUrlSpan(context, spannableStr, matcher);
        }
        // Mentions are rewritten last, after all other spans exist; the builder shifts those spans
        // as text is replaced.
        return applyAtSpans(context, spannableStr, atList, isHighLight, true);
    }

    /**
     * Styles emoji codes, phone numbers and web addresses only; mention tags are matched (group 2)
     * but left as literal text.
     */
    public static SpannableStringBuilder linkifyAtPhone(final Context context, final TextView textView, String raw){
        SpannableStringBuilder spannableStr =new SpannableStringBuilder(raw+" ");
        final Matcher matcher = atPhoneUrlPattern.matcher(spannableStr);
        if(matcher.find()) {
            textView.setOnTouchListener(new SpanTouchListener());
            matcher.reset();
        }
        while(matcher.find()){
            setEmojiSpan(context, spannableStr, matcher, 1, (int)textView.getTextSize());
            setPhoneSpan(context, spannableStr, matcher, 3);
            setWebUrlSpan(context, spannableStr, matcher);
        }
        return spannableStr;
    }

    public static SpannableStringBuilder linkifyAtMentions(final Context context, final TextView textView, String raw, boolean isClickable, boolean isHighLight){
        SpannableStringBuilder spannableStr =new SpannableStringBuilder(raw+" ");
        final Matcher matcher = atPhoneUrlPattern.matcher(spannableStr);
        if(matcher.find()) {
            textView.setOnTouchListener(new SpanTouchListener());
            matcher.reset();
        }
        List<ATEntity> atList=new ArrayList<ATEntity>();
        while(matcher.find()){
            setEmojiSpan(context, spannableStr, matcher, 1, (int)textView.getTextSize());
            ATEntity atEntity=parseAtEntity(matcher, 2);
            if(atEntity!=null){
                atList.add(atEntity);
            }
            setPhoneSpan(context, spannableStr, matcher, 3);
            setWebUrlSpan(context, spannableStr, matcher);
        }
        // applyAtSpans edits spannableStr in place, so its return value is not needed here.
        applyAtSpans(context, spannableStr, atList, isClickable, isHighLight);
        return spannableStr;
    }

    /**
     * Sets no touch listener. Topics are clickable with a null topic list, so their click handler
     * always takes the tag-name branch.
     */
    public static SpannableStringBuilder linkifyTopicAndEmoji(final Context context, final TextView textView, String raw){
        SpannableStringBuilder spannableStr=new SpannableStringBuilder(raw+" ");
        final Matcher matcher = topicOrEmojiPattern.matcher(spannableStr);
        while(matcher.find()){
            setTopicSpan(context, spannableStr, matcher, 1, true, null);
            setEmojiSpan(context, spannableStr, matcher, 2, (int)textView.getTextSize());
        }
        return spannableStr;
    }

    /**
     * Works in place on the caller's builder and adds only phone and web-address spans; topics and
     * emoji codes are matched but skipped.
     */
    public static SpannableStringBuilder linkifyBuilder(final Context context, final TextView textView, SpannableStringBuilder raw){
        final Matcher matcher = topicPhoneUrlPattern.matcher(raw);
        if(matcher.find()) {
            textView.setOnTouchListener(new SpanTouchListener());
            matcher.reset();
        }
        while(matcher.find()){
            // In this pattern group 4 covers the same text as group 3, so either index yields the
            // whole phone number.
            setPhoneSpan(context, raw, matcher, 4);
            setWebUrlSpan(context, raw, matcher);
        }
        return raw;
    }

    /**
     * Adds app-scheme, phone and web-address spans in place. The emojiSize value is handed to
     * ThemedClickableSpan as its colour resource id: 0 gives the default blue, and any other value
     * is looked up as a colour resource.
     */
    public static SpannableStringBuilder linkifyWithEmojiSize(final Context context, final TextView textView,SpannableStringBuilder raw,int emojiSize) {
        final Matcher matcher = schemeAtPhoneUrlPattern.matcher(raw);
        if (matcher.find()) {
            textView.setOnTouchListener(new SpanTouchListener());
            matcher.reset();
        }
        while (matcher.find()) {
            setSchemeUrlSpan(context, raw, matcher, emojiSize);
            setColoredPhoneSpan(context, raw, matcher, 2, emojiSize);
            setColoredWebUrlSpan(context, raw, matcher, emojiSize);
        }
		return raw;
    }

    /**
     * Every match of patternStr gets the same click target, the fixed scheme string, whatever text
     * was matched.
     */
    public static SpannableStringBuilder linkifyByPattern(final Context context, final TextView textView, SpannableStringBuilder raw,String patternStr,final String scheme,int emojiSize){
        // Compiled on each call; an invalid pattern string throws PatternSyntaxException here.
        Pattern pattern=Pattern.compile(patternStr);
        final Matcher matcher = pattern.matcher(raw);
        if(matcher.find()) {
            textView.setOnTouchListener(new SpanTouchListener());
            matcher.reset();
        }
        while(matcher.find()){
            final String str=matcher.group();
            if(str!=null){
                int start=matcher.start();
                // The tag check is the same one-click suppression used by the other spans in this
                // class.
                ThemedClickableSpan span= new ThemedClickableSpan(context) {
                    @Override
                    public void onClick(View widget) {
                        if(widget.getTag()!=null){
                            widget.setTag(null);
                        }else{
                            ScreenUtil.openDirect(context, scheme, true);
                        }
                    }
                };
                raw.setSpan(span, start, start+str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return raw;
    }

    /**
     * Only emoji codes become images. Topics, phones and web addresses are still matched, which
     * makes the scan step over them, and no touch listener is set.
     */
    public static SpannableStringBuilder linkifyEmojiOnly(final Context context, final TextView textView, String raw){
        SpannableStringBuilder spannableStr=new SpannableStringBuilder(raw+" ");
        final Matcher matcher = topicPhoneUrlPattern.matcher(spannableStr);
        while(matcher.find()){
            setEmojiSpan(context, spannableStr, matcher, 2, (int)textView.getTextSize());
        }
        return spannableStr;
    }

    /**
     * Same as linkifyEmojiOnly but sized from the edit box. The result still carries the extra
     * trailing space, which toSpannableText removes when needed.
     */
    public static SpannableStringBuilder linkifyEditEmoji(final Context context, final EditText editText, String raw){
        SpannableStringBuilder spannableStr=new SpannableStringBuilder(raw+" ");
        final Matcher matcher = topicPhoneUrlPattern.matcher(spannableStr);
        while(matcher.find()){
            setEmojiSpan(context, spannableStr, matcher, 2, (int)editText.getTextSize());
        }
        return spannableStr;
    }

    /**
     * Used for text being published: returns the coloured text plus the list of topics found, with
     * their positions. Unlike the display methods it adds no trailing space, so the recorded
     * positions match raw exactly.
     */
    public static PublishMatchTopicEntity parseMatchTopics(final Context context, final EditText editText, String raw){
        SpannableStringBuilder spannableStr=new SpannableStringBuilder(raw+"");
        final Matcher matcher = topicPhoneUrlPattern.matcher(spannableStr);
        if(matcher.find()) {
            editText.setOnTouchListener(new SpanTouchListener());
            matcher.reset();
        }
        PublishMatchTopicEntity publishMatchTopicEntity=new PublishMatchTopicEntity();
        List<TopicEntity.DataEntity> contentTopics=new ArrayList<TopicEntity.DataEntity>();
        publishMatchTopicEntity.setTopics(contentTopics);
        while(matcher.find()){
            //将所有#xxx#全部匹配
            String topicStr=matcher.group(1);
            if(topicStr!=null){
                int start=matcher.start(1);
                DebugLog.logDebugMessage("匹配到的话题为:"+topicStr+"start:"+start+"end:"+topicStr.length());
                // Only topics of at most 64 characters, both '#' included, are coloured; the lower
                // bound always holds because the pattern needs at least one inner character.
                if(topicStr!=null&&topicStr.length()>2&&topicStr.length()<65){
                    spannableStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.blue_3d8ec1)),
                            start, topicStr.length()+start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // Every matched topic is recorded, coloured or not; "#cat#" at offset 4 gives name
                // "cat", start 4 and end 9.
                TopicEntity.DataEntity entity=new TopicEntity.DataEntity();
                entity.setName(topicStr.replaceAll("#", ""));
                entity.setStartPosition(start);
                entity.setEndPosition(start + topicStr.length());
                contentTopics.add(entity);
            }
            // Emoji images and web links are added to the same builder; phone numbers get no span
            // here.
            setEmojiSpan(context, spannableStr, matcher, 2, (int)editText.getTextSize());
            setWebUrlSpan(context, spannableStr, matcher);
        }
        publishMatchTopicEntity.setSpannableString(spannableStr);
        return publishMatchTopicEntity;
    }

    //在回复Reply下设置回复TextView
    public static void setReplyText(final Context context, final TextView replyTextView, final int userId, final int toUserId, String fromName, String toNamr, boolean isClickable){
        // -1 means the marker was not found; both lengths are needed later to cut the markers out
        // of the shown text.
        int len1=-1;
        int len2=-1;
        // The whole reply line, "~`~" markers included, comes in through toNamr.
        SpannableStringBuilder str=new SpannableStringBuilder(toNamr);
        final Matcher matcher = replyPattern.matcher(str);
        DebugLog.logDebug("getToReplyTextView", "toString==>" + matcher.toString());
        DebugLog.logDebug("getToReplyTextView", "groupCount==>" + matcher.groupCount());
        if(matcher.find()&&replyTextView!=null) {
            replyTextView.setOnTouchListener(new SpanTouchListener());
            matcher.reset();
        }
        List<ATEntity> atList=new ArrayList<ATEntity>();
        while(matcher.find()){
            // A match ending in "回复~`~" is the replier's name; the span stops before the 3 marker
            // characters and the 2 characters of "回复".
            if(matcher.group().endsWith("回复~`~")) {
                int start1 = matcher.start(1);
                final String spanStr1=matcher.group();
                len1 = spanStr1.length();
                str.setSpan(new UserLinkSpan(userId,context), start1, start1+spanStr1.length()-"~`~".length()-2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // A match ending in ":~`~" is the replied-to name; the span excludes both the marker
            // and the colon.
            if(matcher.group().endsWith(":~`~")) {
                int start2 = matcher.start(2);
                final String spanStr2 = matcher.group();
                len2 = spanStr2.length();
                str.setSpan(new UserLinkSpan(toUserId, context), start2, start2 + spanStr2.length() - "~`~".length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            setTopicSpan(context, str, matcher, 3, true, null);
            setEmojiSpan(context, str, matcher, 4, (int)replyTextView.getTextSize());
            ATEntity atEntity=parseAtEntity(matcher, 5);
            if(atEntity!=null){
                atList.add(atEntity);
            }
            setWebUrlSpan(context, str, matcher);
        }
        applyAtSpans(context, str, atList, isClickable, true);
        // For "Alice回复~`~Bob:~`~hi", len1 is 10 and len2 is 7. The view gets "Alice回复" (0–7),
        // "Bob:" (10–14) and "hi" (17 onward) with their spans, showing "Alice回复Bob:hi". This
        // cutting assumes both marked segments open the text back to back.
        if(len1!=-1&&len2!=-1) {
            replyTextView.setText(str.subSequence(0, len1 - 3));
            replyTextView.append(str.subSequence(len1, len1 + len2 - 3));
            replyTextView.append(str.subSequence(len2 + len1, str.length()));
        }else{
            // Without both markers, the view's current text is used instead of the built string,
            // taken as plain text with every '~' and '`' removed.
            String replyStr=replyTextView.getText().toString();
            replyStr=replyStr.replace("~", "");
            replyStr=replyStr.replace("`", "");
            replyTextView.setText(replyStr);
        }
        // A trailing space is appended in both branches.
        replyTextView.append(" ");
    }

    /**
     * Builds "name:" with the name linked to userId's profile, then appends the mention-processed
     * body. isHighLight is passed as linkifyAtMentions' isClickable with highlighting forced on,
     * so mentions are clickable only when it is true.
     */
    public static void setNamedText(final Context context, final TextView replyTextView, final String fromName, final String atStr, final int userId, boolean isHighLight){
        SpannableStringBuilder str = new SpannableStringBuilder(fromName + ":");
        // The span covers only the name, not the colon.
        str.setSpan(new UserLinkSpan(userId,context), 0, fromName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.append(linkifyAtMentions(context, replyTextView, atStr, isHighLight, true));
        replyTextView.setText(str);
        replyTextView.setOnTouchListener(new SpanTouchListener());
    }

    public static void setReplyToText(final Context context, final TextView replyTextView, final String fromName, final String toName, final String atStr,final int userId, final int toUserId, boolean isHighLight) {
        SpannableStringBuilder str = new SpannableStringBuilder(fromName + "回复" + toName + ":");
        str.setSpan(new UserLinkSpan(userId, context), 0, fromName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Skips the 2 characters of "回复"; with "Tom" and "Ann" the second span covers offsets 5 to
        // 8.
        str.setSpan(new UserLinkSpan(toUserId, context), fromName.length() + 2, fromName.length() + 2 + toName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.append(linkifyAtMentions(context, replyTextView, atStr, isHighLight, true));
        replyTextView.setText(str);
        replyTextView.setOnTouchListener(new SpanTouchListener());
    }
    /**
     * True when the input ends with any listed suffix, e.g. "example.com" or "abc.cn"; the loop
     * keeps scanning after a hit, but the result stays true.
     */
    private static boolean endsWithTld(String input) {
        boolean flag = false;
        for (int i = 0; i < TOP_LEVEL_DOMAINS.length; i++) {
            if (input.endsWith(TOP_LEVEL_DOMAINS[i])) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 去除[s:数字]格式的表情代码，输入为空时返回null
     */
    public static String stripEmojiCodes(String input) {
        if (StringUtils.isEmpty(input)) {
            return null;
        }
        // For example, "ok[s:12]!" becomes "ok!", while other bracketed text is kept.
        return input.replaceAll("\\[s:[0-9]+\\]", "");
    }

    /**
     * A clickable topic gets a click span; otherwise the topic only gets the blue colour.
     */
    private static void setTopicSpan(final Context context, SpannableStringBuilder spannableStr, final Matcher matcher, int group, final boolean isClickable, final List<TopicEntity.DataEntity> topics) {
        final String topicStr = matcher.group(group);
        if(topicStr!=null){
            int start = matcher.start(group);
            if(isClickable) {
                ThemedClickableSpan span= new ThemedClickableSpan(context) {
                    @Override
                    public void onClick(View widget) {
                        int topicId = 0;
                        // A non-null view tag swallows this one click: the tag is cleared and
                        // nothing opens.
                        if (widget.getTag() != null) {
                            widget.setTag(null);
                        } else {
                            // The tapped text is compared with each topic name wrapped in '#'; the
                            // first equal entry supplies the id.
                            if (topics != null) {
                                for (int i = 0; i < topics.size(); i++) {
                                    if (("#" + topics.get(i).getName() + "#").equals(topicStr)) {
                                        topicId = topics.get(i).getId();
                                        break;
                                    }
                                }
                            }
                            // An id of 0 counts as not found. In that case the tag screen gets the
                            // full "#...#" text as its name and an empty id.
                            if (topicId != 0) {
                                DebugLog.logDebugMessage("topicId:" + topicId);
                                Intent intent = new Intent(context, PaiTagActivity.class);
                                intent.putExtra("tag_id", topicId + "");
                                intent.putExtra("tag_name", "");
                                context.startActivity(intent);
                            } else {
                                Intent intent = new Intent(context, PaiTagActivity.class);
                                intent.putExtra("tag_id", "");
                                intent.putExtra("tag_name", topicStr + "");
                                context.startActivity(intent);
                            }
                        }
                    }
                };
                spannableStr.setSpan(span, start, start+topicStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else{
                spannableStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.blue_3d8ec1)),
                        start, topicStr.length()+start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * Unknown codes keep their text, because the span is added only when the emoji lookup returns
     * an item with a drawable.
     */
    private static void setEmojiSpan(final Context context, SpannableStringBuilder spannableStr, final Matcher matcher, int group, int attachWidth){
        final String emojiStr = matcher.group(group);
        if(emojiStr!=null){
            int start = matcher.start(group);
            Drawable drawable = null;
            EmojiItem item = DisplayRules.getEmojiFromName(emojiStr);
            if(item != null) {
                drawable = ContextCompat.getDrawable(context, item.getResId());
            }
            if(drawable != null){
                // A square of attachWidth pixels; callers pass the view's text size so the image
                // matches the font.
                drawable.setBounds(0, 0, attachWidth, attachWidth);
                spannableStr.setSpan(new EmojiSpan(drawable, ImageSpan.ALIGN_BASELINE), start, emojiStr.length()+start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * Tapping opens a PhoneIdentifyDialog for the matched digits as written, dashes included.
     */
    private static void setPhoneSpan(final Context context, SpannableStringBuilder spannableStr, final Matcher matcher, int group){
        final String matchStr= matcher.group(group);
        if(matchStr!=null){
            int start = matcher.start(group);
            ThemedClickableSpan span=new ThemedClickableSpan(context) {
                @Override
                public void onClick(View widget) {
                    if (widget.getTag() != null) {
                        widget.setTag(null);
                    } else {
                        currentDialog = new PhoneIdentifyDialog(context);
                        currentDialog.showPhone(matchStr);
                    }
                }
            };
            spannableStr.setSpan(span, start, start+matchStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Same as setPhoneSpan, except attachWidth is passed to ThemedClickableSpan, which reads it as
     * a colour resource id.
     */
    private static void setColoredPhoneSpan(final Context context, Spannable spannableStr, final Matcher matcher,int group, int attachWidth){
        final String matchStr= matcher.group(group);
        if(matchStr!=null){
            int start = matcher.start(group);
            ThemedClickableSpan span= new ThemedClickableSpan(context, attachWidth) {
                @Override
                public void onClick(View widget) {
                    if(widget.getTag()!=null){
                        widget.setTag(null);
                    }else{
                        currentDialog = new PhoneIdentifyDialog(context);
                        currentDialog.showPhone(matchStr);
                    }
                }
            };
            spannableStr.setSpan(span, start, start+matchStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Returns null when the group did not take part in the match. Otherwise it keeps the
     * whole-match start and strips both tags: "[qf_at=12]Tom[/qf_at]" gives the name "Tom".
     */
    private static ATEntity parseAtEntity(final Matcher matcher,int group){
        final String matchStr= matcher.group(group);
        ATEntity atEntity=null;
        if(matchStr!=null){
            // The whole-match start equals the group start because the mention alternative forms
            // the entire match.
            int start = matcher.start();
            String useName = matchStr.replaceFirst("\\[qf_at=([0-9]+)\\]", "");
            useName = useName.replaceFirst("\\[/qf_at\\]", "");
            atEntity = new ATEntity(start, matchStr, useName);
        }
        return atEntity;
    }

    /**
     * atList must be in ascending start order, as the match loops produce it.
     */
    private static SpannableStringBuilder applyAtSpans(final Context context, SpannableStringBuilder spannableStr,
                                            List<ATEntity> atList, final boolean isClickable, boolean isHighLight){
        if(atList!=null&&!atList.isEmpty()){
            // Walks from last to first, so each replacement only changes text after the offsets
            // still to be used.
            for(int i=atList.size()-1;i>=0;i--){
                final ATEntity atEntity=atList.get(i);
                final String atStr= "@"+atEntity.getUseName()+" ";
                // For example, the 21-character "[qf_at=12]Tom[/qf_at]" at offset 5 becomes "@Tom
                // " (5 characters), shortening the text by 16.
                spannableStr.replace(atEntity.getStartIndex(), atEntity.getStartIndex() + atEntity.getQf_String().length(), atStr);
                // With both flags, the mention gets a click span to the profile; with only
                // isHighLight it gets the blue colour; otherwise "@name " is left unstyled.
                if (isHighLight && isClickable) {
                    ThemedClickableSpan span = new ThemedClickableSpan(context) {
                        @Override
                        public void onClick(View widget) {
                            final String uidStr = atEntity.getQf_String();
                            String useName = atEntity.getUseName();
                            // The uid is recovered from the stored tag: removing "[qf_at=" and
                            // "]Tom[/qf_at]" from "[qf_at=12]Tom[/qf_at]" leaves "12". No view-tag
                            // check is made before the profile opens.
                            String uid = uidStr.replace("[qf_at=", "").replace("]" + useName + "[/qf_at]", "");
                            Intent intent = new Intent(context, PersonHomeActivity.class);
                            intent.putExtra("uid",uid);
                            context.startActivity(intent);
                        }
                    };
                    spannableStr.setSpan(span, atEntity.getStartIndex(), atEntity.getStartIndex() + atStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    if (isHighLight) {
                        spannableStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.blue_3d8ec1)),
                                atEntity.getStartIndex(), atEntity.getStartIndex()+atStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
        return spannableStr;
    }

    /**
     * Three independent tests on the whole match. They run on every match, but topic, emoji,
     * mention and phone text never starts with "http", "ftp" or "www", nor ends in a listed
     * suffix.
     */
    private static void setWebUrlSpan(final Context context, SpannableStringBuilder str, final Matcher matcher){
        // The "http" test already accepts "https" addresses, which are opened exactly as written.
        if (matcher.group().startsWith("http") || matcher.group().startsWith("ftp") || matcher.group().startsWith("https")) {
            int start=matcher.start();
            final String url = matcher.group();
            ThemedClickableSpan span = new ThemedClickableSpan(context) {
                @Override
                public void onClick(View widget) {
                    if(widget.getTag()!=null){
                        widget.setTag(null);
                    }else{
                        IntentHelper.openWebUrl(context, url, null);
                    }
                }
            };
            str.setSpan(span, start, start+url.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (matcher.group().startsWith("www")) {
            int start=matcher.start();
            final String url = matcher.group();
            ThemedClickableSpan span = new ThemedClickableSpan(context) {

                @Override
                public void onClick(View widget) {
                    if(widget.getTag()!=null){
                        widget.setTag(null);
                    }else{
                        IntentHelper.openWebUrl(context, "http://" + url, null);
                    }
                }
            };
            str.setSpan(span, start, start+url.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!matcher.group().startsWith("www") && endsWithTld(matcher.group())) {
            int start=matcher.start();
            final String url = matcher.group();
            ThemedClickableSpan span = new ThemedClickableSpan(context) {

                @Override
                public void onClick(View widget) {
                    if(widget.getTag()!=null){
                        widget.setTag(null);
                    }else{
                        IntentHelper.openWebUrl(context, "http://www." + url, null);
                    }
                }
            };
            str.setSpan(span, start, start+url.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Mirror of setWebUrlSpan for a plain Spannable; attachWidth is passed through as the span's
     * colour resource id.
     */
    private static void setColoredWebUrlSpan(final Context context, Spannable str, final Matcher matcher,int attachWidth){
        if (matcher.group().startsWith("http") || matcher.group().startsWith("ftp") || matcher.group().startsWith("https")) {
            int start=matcher.start();
            final String url = matcher.group();
            ThemedClickableSpan span = new ThemedClickableSpan(context, attachWidth) {
                @Override
                public void onClick(View widget) {
                    if(widget.getTag()!=null){
                        widget.setTag(null);
                    }else{
                        IntentHelper.openWebUrl(context, url, null);
                    }
                }
            };
            str.setSpan(span, start, start+url.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (matcher.group().startsWith("www")) {
            int start=matcher.start();
            final String url = matcher.group();
            ThemedClickableSpan span = new ThemedClickableSpan(context, attachWidth) {
                @Override
                public void onClick(View widget) {
                    if(widget.getTag()!=null){
                        widget.setTag(null);
                    }else{
                        IntentHelper.openWebUrl(context, "http://" + url, null);
                    }
                }
            };
            str.setSpan(span, start, start+url.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!matcher.group().startsWith("www") && endsWithTld(matcher.group())) {
            int start=matcher.start();
            final String url = matcher.group();
            ThemedClickableSpan span = new ThemedClickableSpan(context, attachWidth) {

                @Override
                public void onClick(View widget) {
                    if(widget.getTag()!=null){
                        widget.setTag(null);
                    }else{
                        IntentHelper.openWebUrl(context, "http://www." + url, null);
                    }
                }
            };
            str.setSpan(span, start, start+url.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Only matches that start with the app scheme plus "://" are linked; phone and web matches
     * pass through untouched.
     */
    private static void setSchemeUrlSpan(final Context context, Spannable str, final Matcher matcher, int attachWidth) {
        if (matcher.group().startsWith(AppConfig.appNamePinyin + "://")) {
            int start = matcher.start();
            final String url = matcher.group();
            ThemedClickableSpan span = new ThemedClickableSpan(context, attachWidth) {
                @Override
                public void onClick(View widget) {
                    if (widget.getTag() != null) {
                        widget.setTag(null);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        // The intent is fired only if some installed activity can handle the URI,
                        // so an unhandled link does nothing instead of throwing
                        // ActivityNotFoundException.
                        if (intent.resolveActivity(context.getPackageManager()) != null) {
                            context.startActivity(intent);
                        }
                    }
                }
            };
            str.setSpan(span, start, start + url.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Base for the click spans in this class: subclasses override onClick, while this class only
     * draws the link colour without an underline.
     */
    static class ThemedClickableSpan extends ClickableSpan{
        private Context context;
        private int textColor;
        public ThemedClickableSpan(Context context){
            this.context=context;
        }
        public ThemedClickableSpan(Context context,int textColor){
            this.context=context;
            this.textColor=textColor;
        }
        @Override
        public void onClick(View widget) {
         
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // textColor is a colour resource id; 0, the value left by the one-argument
            // constructor, selects the default blue.
            if(textColor!=0){
                ds.setColor(ContextCompat.getColor(context, textColor));
            }else{
                ds.setColor(ContextCompat.getColor(context, R.color.blue_3d8ec1));
            }
            ds.setUnderlineText(false);
        }
    }

    /**
     * Links a user name to that user's profile screen, passing the id as a string under "uid".
     */
    static class UserLinkSpan extends ClickableSpan{
        int userId;
        Context context;
        public UserLinkSpan(int userId,Context context){
            this.userId=userId;
            this.context=context;
        }
        @Override
        public void onClick(View widget) {
            if(widget.getTag()!=null){
                widget.setTag(null);
            }else{
                Intent intent = new Intent(context, PersonHomeActivity.class);
                intent.putExtra("uid",userId+"");
                context.startActivity(intent);
            }

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super applies the standard link colour and underline, and both are overridden right
            // after.
            super.updateDrawState(ds);
            ds.setColor(ContextCompat.getColor(context, R.color.blue_3d8ec1));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Used instead of LinkMovementMethod on these views. A tap over a ClickableSpan fires only if
     * released before the long-press timeout; holding past the timeout without the view moving
     * triggers performLongClick.
     */
    public static class SpanTouchListener implements View.OnTouchListener {
        /**
         * Taken at ACTION_DOWN and compared at ACTION_UP to measure how long the press lasted.
         */
        private long lastDownTime=0;
        private int[] downLocation=new int[2];
        /**
         * Window Y of the view at ACTION_DOWN; a different Y when the timer fires means the view
         * moved, so no long click happens.
         */
        private int downTop=0;
        /**
         * True between an ACTION_DOWN on a link and either the ACTION_UP or the timer firing;
         * whichever comes first clears it, so only one of click and long click happens.
         */
        private boolean longPressPending;
        @Override
        public boolean onTouch(final View v, MotionEvent event) {
            TextView textView = (TextView)v;
            CharSequence text = textView.getText();
            // Plain text has no spans, so the event is left to the view.
            if ((text instanceof Spanned)) {
                Spanned spanned = (Spanned)text;
                int action = event.getAction();
                if (action==MotionEvent.ACTION_DOWN) {
                    // The press start is recorded before the hit test, so it is set even when the
                    // touch misses every span.
                    lastDownTime=System.currentTimeMillis();
                }
                if ((action == MotionEvent.ACTION_UP) || (action == MotionEvent.ACTION_DOWN)) {
                    // Converts the touch point to layout coordinates: subtract the total padding,
                    // add the scroll, then find the line and the character offset under it.
                    int x = (int)event.getX();
                    int y = (int)event.getY();
                    x -= textView.getTotalPaddingLeft();
                    y -= textView.getTotalPaddingTop();
                    x += textView.getScrollX();
                    y += textView.getScrollY();
                    Layout layout = textView.getLayout();
                    int line = layout.getLineForVertical(y);
                    int off = layout.getOffsetForHorizontal(line, x);
                    // Only the first span found at that offset is used.
                    ClickableSpan[] link = (ClickableSpan[])spanned.getSpans(off, off,ClickableSpan.class);
                    if (link.length != 0) {
                        if (action == MotionEvent.ACTION_UP) {
                            longPressPending=false;
                            long touchTime=System.currentTimeMillis()-lastDownTime;
                            // 判断点击事件是否发生长按或拖动
                            if (touchTime < ViewConfiguration.getLongPressTimeout()) {
                                link[0].onClick(textView);
                            } else {
                                DebugLog.logWarning("onTouch", "getLongPressTimeout");
                            }
                        }else if(action==MotionEvent.ACTION_DOWN){
                            longPressPending=true;
                            textView.getLocationInWindow(downLocation);
                            downTop=downLocation[1];
                            // Created on the thread handling the touch, so the Runnable runs there
                            // after the timeout; one is posted for each ACTION_DOWN on a link.
                            final Handler mHandler = new Handler();
                            // 在长按超时后检查状态
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // 判断是否发生移动或者已经触发
                                    if (longPressPending) {
                                        longPressPending = false;
                                        textView.getLocationInWindow(downLocation);
                                        if(downLocation[1]==downTop){
                                            textView.performLongClick();
                                        }
                                    }
                                }
                            }, ViewConfiguration.getLongPressTimeout());
                        }
                        // Consuming DOWN and UP over a link keeps the view's own click handling
                        // out of it.
                        return true;
                    }
                }
            }
            // Touches that miss every span, and every action other than DOWN or UP, return false.
            return false;
        }
    }

    /**
     * 获取@用户的uid
     */
    public static List<String> extractAtUserNames(String rawText) {
        // Returns the numeric uid strings in text order rather than names; "[qf_at=12]Tom[/qf_at]"
        // yields "12".
        List<String> uids = new ArrayList<>();
        SpannableStringBuilder spannableStr = new SpannableStringBuilder(rawText + " ");
        if (qfAtPattern == null) {
            qfAtPattern = Pattern.compile("\\[qf_at=[0-9]+\\].*?\\[\\/qf_at\\]");
        }
        final Matcher matcher = qfAtPattern.matcher(spannableStr);
        while (matcher.find()) {
            final String atStr = matcher.group();
            if (atStr != null) {
                String useName = atStr.replaceFirst("\\[qf_at=([0-9]+)\\]", "");
                useName = useName.replaceFirst("\\[/qf_at\\]", "");
                // Removing "[qf_at=" and then "]Tom[/qf_at]" from "[qf_at=12]Tom[/qf_at]" leaves
                // only "12".
                String uid = atStr.replaceFirst("\\[qf_at=", "").replaceFirst("\\]" + useName + "\\[/qf_at\\]", "");
                uids.add(uid);
            }
        }
        return uids;
    }

    public static List<AtMentionObject> extractAtUsers(String rawText) {
        List<AtMentionObject> atList = new ArrayList<>();
        SpannableStringBuilder spannableStr = new SpannableStringBuilder(rawText + " ");
        if (qfAtPattern == null) {
            qfAtPattern = Pattern.compile("\\[qf_at=[0-9]+\\].*?\\[\\/qf_at\\]");
        }
        final Matcher matcher = qfAtPattern.matcher(spannableStr);
        while (matcher.find()) {
            final String atStr = matcher.group();
            if (atStr != null) {
                AtMentionObject atObj = new AtMentionObject();
                String useName = atStr.replaceFirst("\\[qf_at=([0-9]+)\\]", "");
                useName = useName.replaceFirst("\\[/qf_at\\]", "");
                String uid = atStr.replaceFirst("\\[qf_at=", "").replaceFirst("\\]" + useName + "\\[/qf_at\\]", "");
                // The display name has the same "@name " form that applyAtSpans writes.
                atObj.setName("@" + useName + " ");
                // Integer.valueOf throws NumberFormatException if the leftover is not a plain int,
                // for example digits beyond int range.
                atObj.setUserId(Integer.valueOf(uid));
                atList.add(atObj);
            }
        }
        return atList;
    }

    /*************** 调用方使用的其他名称 ***************/

    /** 同 extractAtUserNames：文中 [qf_at=uid]名字[/qf_at] 的 uid 列表 */
    public static List<String> getAtUserIds(String rawText) {
        // Null becomes empty text, which yields an empty list.
        return extractAtUserNames(rawText == null ? "" : rawText);
    }

    /** 同 extractAtUsers：文中的 @ 对象（名字为 "@名字 "） */
    public static List<AtMentionObject> parseAtObjects(String rawText) {
        // Null is mapped to empty text, giving an empty list.
        return extractAtUsers(rawText == null ? "" : rawText);
    }

    /**
     * 编辑框里显示的文字：[qf_at=uid]名字[/qf_at] 换成 "@名字 "，表情代码显示为表情图。
     */
    public static SpannableStringBuilder toSpannableText(Context context, EditText editText, String raw) {
        // Mention tags become "@name " as plain text with no span, e.g. "[qf_at=3]Ann[/qf_at]hi"
        // becomes "@Ann hi"; null raw becomes empty text.
        String text = raw == null ? "" : raw.replaceAll("\\[qf_at=[0-9]+\\](.*?)\\[/qf_at\\]", "@$1 ");
        SpannableStringBuilder result = linkifyEditEmoji(context, editText, text);
        // linkifyEditEmoji 末尾多加了一个空格
        if (result.length() > 0 && result.charAt(result.length() - 1) == ' ' && !text.endsWith(" ")) {
            // Removes the space that linkifyEditEmoji appended, but only when the converted text
            // did not already end in one; otherwise the result keeps both spaces.
            result.delete(result.length() - 1, result.length());
        }
        return result;
    }

    /**
     * 正文：话题、表情、@、电话、网址都变成可点的文字。attachFlag 为 1 时表情按 avatarSize 的大小显示。
     * 其余参数（来源、作者、文字颜色等）只影响样式，这里的链接样式沿用主题色。
     */
    public static SpannableStringBuilder getContentSpannable(Context context, TextView textView, String content, boolean isClickable,
                                                             List<TopicEntity.DataEntity> topics, int from, int attachFlag,
                                                             int authorUid, boolean isHighLight, int colorRes, boolean showAll) {
        // Always goes through linkifyAtReplyText with attach flag 0, so emoji codes become images
        // sized to the view's text size. isClickable controls topics, and isHighLight decides
        // whether mentions are clickable or only blue; null content is treated as empty.
        return linkifyAtReplyText(context, isClickable, textView, null, content == null ? "" : content, topics, 0,
                (int) textView.getTextSize(), isHighLight);
    }

    /**
     * 在 span 里找到 name 第一次出现的位置，加上点开 url 的链接（颜色 colorRes）；没找到则不变。
     */
    public static void addLink(final Context context, TextView textView, SpannableStringBuilder span, String name,
                               final String url, int colorRes) {
        // Links only the first occurrence of name; nothing changes when span or name is missing or
        // name is not found.
        if (span == null || name == null || name.isEmpty()) {
            return;
        }
        int start = span.toString().indexOf(name);
        if (start < 0) {
            return;
        }
        // The colour is resolved once here and captured by the span.
        final int color = android.support.v4.content.ContextCompat.getColor(context, colorRes);
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                IntentHelper.openWebUrl(context, url, null);
            }

            @Override
            public void updateDrawState(android.text.TextPaint ds) {
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        }, start, start + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (textView != null) {
            // The platform LinkMovementMethod is set so taps reach this span; its handler does not
            // consult the view tag.
            textView.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
        }
    }

}
