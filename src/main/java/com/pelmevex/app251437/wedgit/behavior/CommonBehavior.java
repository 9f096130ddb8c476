package com.pelmevex.app251437.wedgit.behavior;


/**
 * 跟随滚动显示 / 隐藏的 Behavior
 */
public class CommonBehavior {
}
