// Stand-in for the maker's base library (com.qianfanyun.base): event posted after a sign-out.
package com.qianfanyun.base.entity.event;

import java.io.Serializable;

public class LoginOutEvent implements Serializable {
}
