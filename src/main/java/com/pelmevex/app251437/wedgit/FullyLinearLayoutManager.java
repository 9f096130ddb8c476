package com.pelmevex.app251437.wedgit;


/**
 * 按内容撑开高度的 LinearLayoutManager
 */
public class FullyLinearLayoutManager {
}
