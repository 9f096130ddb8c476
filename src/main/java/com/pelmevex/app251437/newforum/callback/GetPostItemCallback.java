package com.pelmevex.app251437.newforum.callback;

/**
 * @description:GetPostItemCallback<br>
 **/
public interface GetPostItemCallback {
}
