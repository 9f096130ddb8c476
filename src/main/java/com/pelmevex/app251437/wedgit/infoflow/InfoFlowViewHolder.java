package com.pelmevex.app251437.wedgit.infoflow;


/**
 * 信息流的 ViewHolder
 */
public class InfoFlowViewHolder {
}
