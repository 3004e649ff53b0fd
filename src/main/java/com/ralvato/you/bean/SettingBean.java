/*
 * Keeps two groups of user settings in memory and copies them to and from preferences through
 * PreferencesUtil. NewMsgBean holds nine boolean notification switches and PrivateBean holds six
 * boolean privacy switches plus two int values. In each group every field is written and read
 * under a key spelled exactly like the field. Setters change only the in-memory copy, so a caller
 * sets values and then calls the save method, and later calls the load method to restore them.
 * Load returns the same instance, so a fresh object can be built and filled in one expression.
 */
package com.ralvato.you.bean;

import com.ralvato.you.utils.PreferencesUtil;

/**
 * The outer bean only carries references to the two nested groups; the saving and loading is done
 * by the nested classes themselves.
 */
public class SettingBean extends BaseBean{
    //个人设置
    private NewMsgBean newMsgBean = null;
    private PrivateBean privateBean = null;

    /**
     * Nine notification switches whose initializers act as the defaults for a fresh instance, and
     * which are also what loadMsgSetting passes to each read.
     */
    public static class NewMsgBean {

        /**
         * ssi_push_private_message : true
         * ssi_push_public_message : true
         * ssi_push_give_like : true
         * ssi_push_evaluate : true
         * ssi_push_new_message : false
         * ssi_push_follow_me : true
         * ssi_push_invite_code : true
         * ssi_push_voice : true
         * ssi_push_vibration : true
         */
        private boolean ssi_push_private_message =true;
    private boolean ssi_push_public_message =true;
    private boolean ssi_push_give_like = true;
    private boolean ssi_push_evaluate = true;
    /**
     * ssi_push_new_message is the only switch in this group that starts false; every other one
     * starts true.
     */
    private boolean ssi_push_new_message = false;
    private boolean ssi_push_follow_me = true;
    private boolean ssi_push_invite_code = true;
    private boolean ssi_push_voice = true;
    private boolean ssi_push_vibration = true;

        /**
         * 保存设置
         */
        public void saveMsgSetting(){
            // Writes all nine fields in turn, using the field name as the key; if a key string
            // here stops matching its string in loadMsgSetting, that value will no longer
            // round-trip.
            PreferencesUtil.putPreferences("ssi_push_private_message",ssi_push_private_message);
            PreferencesUtil.putPreferences("ssi_push_public_message",ssi_push_public_message);
            PreferencesUtil.putPreferences("ssi_push_give_like",ssi_push_give_like);
            PreferencesUtil.putPreferences("ssi_push_evaluate",ssi_push_evaluate);
            PreferencesUtil.putPreferences("ssi_push_new_message",ssi_push_new_message);
            PreferencesUtil.putPreferences("ssi_push_follow_me",ssi_push_follow_me);
            PreferencesUtil.putPreferences("ssi_push_invite_code",ssi_push_invite_code);
            PreferencesUtil.putPreferences("ssi_push_voice",ssi_push_voice);
            PreferencesUtil.putPreferences("ssi_push_vibration",ssi_push_vibration);
        }

        /**
         * Overwrites each field with the stored value and returns this, so new
         * NewMsgBean().loadMsgSetting() yields a filled object in one expression.
         */
        public NewMsgBean loadMsgSetting(){
            // Each read passes the field's current value as the second argument, so on a fresh
            // instance the declared initializers, true for most and false for
            // ssi_push_new_message, are what get passed.
            ssi_push_private_message = PreferencesUtil.getPreferences("ssi_push_private_message", ssi_push_private_message);
            ssi_push_public_message = PreferencesUtil.getPreferences("ssi_push_public_message", ssi_push_public_message);
            ssi_push_give_like = PreferencesUtil.getPreferences("ssi_push_give_like", ssi_push_give_like);
            ssi_push_evaluate = PreferencesUtil.getPreferences("ssi_push_evaluate", ssi_push_evaluate);
            ssi_push_new_message = PreferencesUtil.getPreferences("ssi_push_new_message", ssi_push_new_message);
            ssi_push_follow_me = PreferencesUtil.getPreferences("ssi_push_follow_me", ssi_push_follow_me);
            ssi_push_invite_code = PreferencesUtil.getPreferences("ssi_push_invite_code", ssi_push_invite_code);
            ssi_push_voice = PreferencesUtil.getPreferences("ssi_push_voice", ssi_push_voice);
            ssi_push_vibration = PreferencesUtil.getPreferences("ssi_push_vibration", ssi_push_vibration);
            return this;
        }

        public boolean isSsi_push_private_message() {
            return ssi_push_private_message;
        }

        /**
         * Like every setter in both groups, this only changes memory; nothing reaches preferences
         * until saveMsgSetting runs.
         */
        public void setSsi_push_private_message(boolean ssi_push_private_message) {
            this.ssi_push_private_message = ssi_push_private_message;
        }

        public boolean isSsi_push_public_message() {
            return ssi_push_public_message;
        }

        public void setSsi_push_public_message(boolean ssi_push_public_message) {
            this.ssi_push_public_message = ssi_push_public_message;
        }

        public boolean isSsi_push_give_like() {
            return ssi_push_give_like;
        }

        public void setSsi_push_give_like(boolean ssi_push_give_like) {
            this.ssi_push_give_like = ssi_push_give_like;
        }

        public boolean isSsi_push_evaluate() {
            return ssi_push_evaluate;
        }

        public void setSsi_push_evaluate(boolean ssi_push_evaluate) {
            this.ssi_push_evaluate = ssi_push_evaluate;
        }

        public boolean isSsi_push_new_message() {
            return ssi_push_new_message;
        }

        public void setSsi_push_new_message(boolean ssi_push_new_message) {
            this.ssi_push_new_message = ssi_push_new_message;
        }

        public boolean isSsi_push_follow_me() {
            return ssi_push_follow_me;
        }

        public void setSsi_push_follow_me(boolean ssi_push_follow_me) {
            this.ssi_push_follow_me = ssi_push_follow_me;
        }

        public boolean isSsi_push_invite_code() {
            return ssi_push_invite_code;
        }

        public void setSsi_push_invite_code(boolean ssi_push_invite_code) {
            this.ssi_push_invite_code = ssi_push_invite_code;
        }

        public boolean isSsi_push_voice() {
            return ssi_push_voice;
        }

        public void setSsi_push_voice(boolean ssi_push_voice) {
            this.ssi_push_voice = ssi_push_voice;
        }

        public boolean isSsi_push_vibration() {
            return ssi_push_vibration;
        }

        public void setSsi_push_vibration(boolean ssi_push_vibration) {
            this.ssi_push_vibration = ssi_push_vibration;
        }
    }


    /**
     * 隐私设置
     */
    public static class PrivateBean{

        /**
         * ssi_push_private_open : true
         * ssi_push_private_safe_hide : true
         * ssi_push_private_hide : true
         * ssi_push_private_hide_time : true
         * ssi_push_private_hide_social : true
         * ssi_push_private_video : true
         * ssi_push_audio_time : 0
         * ssi_push_video_time : 0
         */


        private boolean ssi_push_private_open = true;
        /**
         * Together with ssi_push_private_open, these six boolean privacy switches all start true.
         */
        private boolean ssi_push_private_safe_hide = true;
        private boolean ssi_push_private_hide = true;
        private boolean ssi_push_private_hide_time = true;
        private boolean ssi_push_private_hide_social = true;
        private boolean ssi_push_private_video = true;
        /**
         * The two int values start at 0; because they are int, Java's overload resolution picks
         * the int forms of putPreferences and getPreferences, so changing their type would also
         * change which overload is called.
         */
        private int ssi_push_audio_time = 0;
        private int ssi_push_video_time = 0;

        /**
         * 保存设置
         */
        public void saveSetting(){
            // Writes all eight privacy fields under keys that are their own names; each key must
            // match the one used in loadSetting, or a saved value will be lost on the next load.
            PreferencesUtil.putPreferences("ssi_push_private_open",ssi_push_private_open);
            PreferencesUtil.putPreferences("ssi_push_private_safe_hide",ssi_push_private_safe_hide);
            PreferencesUtil.putPreferences("ssi_push_private_hide",ssi_push_private_hide);
            PreferencesUtil.putPreferences("ssi_push_private_hide_time",ssi_push_private_hide_time);
            PreferencesUtil.putPreferences("ssi_push_private_hide_social",ssi_push_private_hide_social);
            PreferencesUtil.putPreferences("ssi_push_private_video",ssi_push_private_video);
            // The int fields go through the int overload, so a value of 0 is written as the int 0.
            PreferencesUtil.putPreferences("ssi_push_audio_time",ssi_push_audio_time);
            PreferencesUtil.putPreferences("ssi_push_video_time",ssi_push_video_time);
        }

        /**
         * Reads all eight fields back in the same order as saveSetting and returns this, so the
         * call can be chained onto a constructor.
         */
        public PrivateBean loadSetting(){
            ssi_push_private_open = PreferencesUtil.getPreferences("ssi_push_private_open", ssi_push_private_open);
            ssi_push_private_safe_hide = PreferencesUtil.getPreferences("ssi_push_private_safe_hide", ssi_push_private_safe_hide);
            ssi_push_private_hide = PreferencesUtil.getPreferences("ssi_push_private_hide", ssi_push_private_hide);
            ssi_push_private_hide_time = PreferencesUtil.getPreferences("ssi_push_private_hide_time", ssi_push_private_hide_time);
            ssi_push_private_hide_social = PreferencesUtil.getPreferences("ssi_push_private_hide_social", ssi_push_private_hide_social);
            ssi_push_private_video = PreferencesUtil.getPreferences("ssi_push_private_video", ssi_push_private_video);
            // Passing the current int as the second argument means a fresh instance passes 0 for
            // both time values.
            ssi_push_audio_time = PreferencesUtil.getPreferences("ssi_push_audio_time", ssi_push_audio_time);
            ssi_push_video_time = PreferencesUtil.getPreferences("ssi_push_video_time", ssi_push_video_time);
            return this;
        }

        public boolean isSsi_push_private_open() {
            return ssi_push_private_open;
        }

        public void setSsi_push_private_open(boolean ssi_push_private_open) {
            this.ssi_push_private_open = ssi_push_private_open;
        }

        public boolean isSsi_push_private_safe_hide() {
            return ssi_push_private_safe_hide;
        }

        public void setSsi_push_private_safe_hide(boolean ssi_push_private_safe_hide) {
            this.ssi_push_private_safe_hide = ssi_push_private_safe_hide;
        }

        public boolean isSsi_push_private_hide() {
            return ssi_push_private_hide;
        }

        public void setSsi_push_private_hide(boolean ssi_push_private_hide) {
            this.ssi_push_private_hide = ssi_push_private_hide;
        }

        public boolean isSsi_push_private_hide_time() {
            return ssi_push_private_hide_time;
        }

        public void setSsi_push_private_hide_time(boolean ssi_push_private_hide_time) {
            this.ssi_push_private_hide_time = ssi_push_private_hide_time;
        }

        public boolean isSsi_push_private_hide_social() {
            return ssi_push_private_hide_social;
        }

        public void setSsi_push_private_hide_social(boolean ssi_push_private_hide_social) {
            this.ssi_push_private_hide_social = ssi_push_private_hide_social;
        }

        public boolean isSsi_push_private_video() {
            return ssi_push_private_video;
        }

        public void setSsi_push_private_video(boolean ssi_push_private_video) {
            this.ssi_push_private_video = ssi_push_private_video;
        }

        public int getSsi_push_audio_time() {
            return ssi_push_audio_time;
        }

        /**
         * Only the field in memory changes; call saveSetting afterwards to store the new value.
         */
        public void setSsi_push_audio_time(int ssi_push_audio_time) {
            this.ssi_push_audio_time = ssi_push_audio_time;
        }

        public int getSsi_push_video_time() {
            return ssi_push_video_time;
        }

        public void setSsi_push_video_time(int ssi_push_video_time) {
            this.ssi_push_video_time = ssi_push_video_time;
        }
    }

}
