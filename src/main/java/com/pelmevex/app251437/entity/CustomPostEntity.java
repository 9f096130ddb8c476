/*
 * Holds a post's detail data plus display options, and maps its style number to a layout resource.
 */
package com.pelmevex.app251437.entity;

import com.pelmevex.app251437.R;
import com.qianfanyun.base.entity.pai.newpai.PaiNewDetailEntity;

public class CustomPostEntity {

    public PaiNewDetailEntity paiNewDetailEntity;
    public int from = 0;
    public boolean isHidenContent;
    public int style = 3;
    public double currentShow = 0.3;
    public String webUrl = "";
    public int postContentHeight;

    /**
     * Note the crossing: 2 maps to style_one and 1 to style_two, while 3 and any other value give
     * style_three.
     */
    public int getLayoutId() {
        if (style == 3){
            return R.layout.new_post_style_three;
        }else if (style == 2){
            return R.layout.new_post_style_one;
        }else if (style == 1){
            return R.layout.new_post_style_two;
        }
        return R.layout.new_post_style_three;
    }
}
