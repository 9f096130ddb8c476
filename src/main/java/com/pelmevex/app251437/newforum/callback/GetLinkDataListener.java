/*
 * Single no-argument callback, invoked to request link data.
 */
package com.pelmevex.app251437.newforum.callback;

/**
 * @description:GetLinkDataListener<br>
 **/
public interface GetLinkDataListener {
    void getLink();
}
