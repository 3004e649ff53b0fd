/*
 * Declares class WMNewActivity with no body, supertypes or members.
 */
package com.ralvato.you.view.atemplate

class WMNewActivity
