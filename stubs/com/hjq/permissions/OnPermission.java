package com.hjq.permissions;

import java.util.List;

/**
 * Stand-in for XXPermissions 9's OnPermission (not served): the answer to a request.
 * hasPermission gets the granted ones (all = every requested one was granted); noPermission
 * gets the denied ones (quick = denied for good: the system will not ask again).
 */
public interface OnPermission {

    void hasPermission(List<String> granted, boolean all);

    void noPermission(List<String> denied, boolean quick);
}
