/* Stand-in for the fork's PhotoListener (not served). */
package com.luck.picture.lib.observable;

/**
 * Stand-in for the fork's PhotoListener (not served). The project only declares a field of this
 * type (WMBaseActivity) and never calls it, so it has no members.
 */
public interface PhotoListener {
}
