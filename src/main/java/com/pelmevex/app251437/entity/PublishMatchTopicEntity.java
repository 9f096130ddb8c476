package com.pelmevex.app251437.entity;

import android.text.SpannableStringBuilder;

import com.pelmevex.app251437.entity.pai.TopicEntity;

import java.util.List;

/**
 * Pairs a SpannableStringBuilder with a list of TopicEntity.DataEntity items. Both accessors store
 * and return the same references they are given, so later edits to the builder or the list show
 * through this object.
 */
public class PublishMatchTopicEntity {

	private SpannableStringBuilder spannableStringBuilder;
	/**
	 * This field is package-private rather than private, so classes in this package can read or
	 * replace it without going through getTopics or setTopics.
	 */
	List<TopicEntity.DataEntity> topics;

	public SpannableStringBuilder getSpannableString() {
		return spannableStringBuilder;
	}

	public void setSpannableString(SpannableStringBuilder spannableStringBuilder) {
		this.spannableStringBuilder = spannableStringBuilder;
	}

	public List<TopicEntity.DataEntity> getTopics() {
		return topics;
	}

	public void setTopics(List<TopicEntity.DataEntity> topics) {
		this.topics = topics;
	}

}
