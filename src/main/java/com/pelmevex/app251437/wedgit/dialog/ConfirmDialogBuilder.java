package com.pelmevex.app251437.wedgit.dialog;


/**
 * 确认对话框构造器
 */
public class ConfirmDialogBuilder {
}
