/*
 * Holds the comments of a post as a list of DataBean, each with the commenter's avatar and
 * nickname, the comment text and a time label. Unlike most replies, no Status or Msg is kept here,
 * so only Data is read from the reply.
 */
package com.ralvato.you.bean;

import java.util.List;

/**
 * Comments of a post (api/dynamic/comment/list), oldest first as the server sends them.
 */
public class CommontListModle {

    /**
     * Null until set, and it stays null when the reply has no Data, so callers must check it
     * before iterating.
     */
    public List<DataBean> Data = null;

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> data) {
        Data = data;
    }

    public static class DataBean {
        private String CommentAvatar;
        private String CommentNickname;
        private String Content;
        /**
         * The time arrives as ready-made text; nothing here parses or formats it.
         */
        private String CreateTimeTxt;

        public String getCommentAvatar() {
            return CommentAvatar;
        }

        public void setCommentAvatar(String commentAvatar) {
            CommentAvatar = commentAvatar;
        }

        public String getCommentNickname() {
            return CommentNickname;
        }

        public void setCommentNickname(String commentNickname) {
            CommentNickname = commentNickname;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String content) {
            Content = content;
        }

        public String getCreateTimeTxt() {
            return CreateTimeTxt;
        }

        public void setCreateTimeTxt(String createTimeTxt) {
            CreateTimeTxt = createTimeTxt;
        }
    }
}
