package com.pelmevex.app251437.model.reply;

public class ReplyDetail {
}
