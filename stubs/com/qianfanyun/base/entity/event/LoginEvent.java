// Stand-in for the maker's base library (com.qianfanyun.base): event posted after a sign-in.
package com.qianfanyun.base.entity.event;

import java.io.Serializable;

public class LoginEvent implements Serializable {
}
