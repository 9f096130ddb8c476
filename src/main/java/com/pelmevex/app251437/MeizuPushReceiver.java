/*
 * Subclasses Umeng's Meizu push receiver without adding any behaviour.
 */
package com.pelmevex.app251437;

import com.umeng.message.meizu.UmengMeizuPushReceiver;

public class MeizuPushReceiver extends UmengMeizuPushReceiver {
}
