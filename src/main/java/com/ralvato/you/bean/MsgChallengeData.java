/*
 * Wraps a MessageChallengeBean as Data on top of BaseBean; Data stays null until set.
 */
package com.ralvato.you.bean;

import com.briretix.MessageChallengeBean;

public class MsgChallengeData extends BaseBean {
    public MessageChallengeBean Data = null;

    public MessageChallengeBean getData() {
        return Data;
    }

    public void setData(MessageChallengeBean data) {
        Data = data;
    }
}
