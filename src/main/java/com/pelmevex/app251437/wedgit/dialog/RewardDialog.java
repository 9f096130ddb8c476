package com.pelmevex.app251437.wedgit.dialog;


/**
 * 打赏对话框
 */
public class RewardDialog {
}
